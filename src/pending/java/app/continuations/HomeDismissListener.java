package app.continuations;

import android.content.DialogInterface;

import builders.BuildersKt;
import lifecycleext.LifecycleScopeKt;
import runtime.Intrinsics;
import stickers.network.activities.HomeActivity;

/**
 * On any dismissal of the dialog, marks rate-us as shown from the activity's lifecycle scope.
 */
public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultIndex = HomeActivity.defaultIndex;
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this$0), null, 0, new RateUsCoroutine(this$0, null), 3);
    }

    public HomeDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
