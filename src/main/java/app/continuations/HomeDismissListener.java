/*
 * When a dialog is dismissed, launches RateUsCoroutine in the home activity's lifecycle scope,
 * which records that the rate-us prompt was shown. The coroutine is cancelled if the activity's
 * lifecycle ends first.
 */
package app.continuations;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import stickers.network.activities.HomeActivity;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RateUsCoroutine(this$0, null));
    }

    public HomeDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
