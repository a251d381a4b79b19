/*
 * Runnable that toggles a HomeActivity's progress view, chosen by kind. Kind 0 hides the view with
 * INVISIBLE (4) and then calls c() on adView if it is set. Any other kind shows the view with
 * VISIBLE (0). Both branches need the activity's binding to be initialized, or they throw.
 */
package app.continuations;

import databinding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.activities.HomeActivity;

public final class ProgressVisibilityTask implements Runnable {
    @Override
    public final void run() {
        int pendingRating = this.kind;
        HomeActivity homeActivity = this.activity;
        switch (pendingRating) {
            case 0:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ActivityBinding binding = homeActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // INVISIBLE keeps the view's layout space, so surrounding views do not shift when
                // the progress is hidden.
                binding.progress.setVisibility(4);
                q7.i_2 controller = homeActivity.adView;
                // A null adView is skipped, and only the visibility change takes effect.
                if (controller != null) {
                    controller.c();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ActivityBinding binding2 = homeActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.progress.setVisibility(0);
                return;
        }
    }

    public ProgressVisibilityTask(HomeActivity homeActivity, int value) {
        this.kind = value;
        this.activity = homeActivity;
    }

    // Selects which of the two tasks this instance runs
    public final int kind;
    public final HomeActivity activity;
}
