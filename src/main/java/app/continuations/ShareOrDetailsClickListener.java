/*
 * Dialog click listener with two behaviours chosen by kind. Kind 0 treats target as a
 * HomeActivity. It builds share text from two string resources, opens a system chooser for a
 * plain-text send, and then dismisses the dialog. Any other kind treats target as a
 * MyPackDetailsFragment and launches deletePackConfirmJob in its view lifecycle scope, without
 * dismissing the dialog itself.
 */
package app.continuations;

import android.content.DialogInterface;
import android.content.Intent;

import app.stickers.ui.DeletePackConfirmJobKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.MyPackDetailsFragment;

public final class ShareOrDetailsClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        int pendingRating = this.kind;
        Object homeActivity = this.target;
        switch (pendingRating) {
            case 0:
                HomeActivity activity = (HomeActivity) homeActivity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    str = activity.getString(R.string.share_app_link);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.share_app_link)");
                    // The share_app_link text goes after the f0 string, a pointing emoji and a
                    // newline, so the link sits on its own line.
                    str = activity.getString(R.string.f0) + " 👈\n " + str;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str);
                    // createChooser asks the user to pick the target app each time. Any failure
                    // while building or starting the intent is printed, and the dialog is still
                    // dismissed below.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
                return;
            default:
                MyPackDetailsFragment fragment = (MyPackDetailsFragment) homeActivity;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The job runs asynchronously in the fragment's view lifecycle scope, so it is
                // cancelled if the view is destroyed first; getViewLifecycleOwner throws if there
                // is no view.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeletePackConfirmJobKt.deletePackConfirmJob(fragment, (Continuation) continuation));
                return;
        }
    }

    /**
     * target must match kind, a HomeActivity for 0 and a MyPackDetailsFragment otherwise, or the
     * cast in onClick throws.
     */
    public ShareOrDetailsClickListener(Object obj, int value) {
        this.kind = value;
        this.target = obj;
    }

    // Selects which of the two actions this instance performs
    public final int kind;
    public final Object target;
}
