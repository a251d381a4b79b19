/*
 * Runnable that performs one of two actions on a HomeActivity, chosen by kind. Kind 0 makes the
 * bottom panel and the content view visible. Any other kind calls d() on the activity's adView
 * when it is set. The activity's binding must be initialized before kind 0 runs, or it throws.
 */
package app.continuations;

import android.view.View;

import databinding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.activities.HomeActivity;

public final class BottomPanelTask implements Runnable {
    @Override
    public final void run() {
        int pendingRating = this.kind;
        HomeActivity homeActivity = this.activity;
        switch (pendingRating) {
            case 0:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ActivityBinding binding = homeActivity.binding;
                // binding is a late-initialized property, so reading it before it is set throws
                // instead of touching a null view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomPanel = binding.bottomPanel;
                Intrinsics.checkNotNullExpressionValue(bottomPanel, "binding.bottomPanel");
                // 0 is View.VISIBLE, and the panel is shown before the content.
                bottomPanel.setVisibility(0);
                ActivityBinding binding2 = homeActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.content.setVisibility(0);
                return;
            default:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                q7.i_2 controller = homeActivity.adView;
                // A null adView is skipped, so this branch does nothing until the ad view exists.
                if (controller != null) {
                    controller.d();
                    return;
                }
                return;
        }
    }

    public BottomPanelTask(HomeActivity homeActivity, int value) {
        this.kind = value;
        this.activity = homeActivity;
    }

    // Selects which of the two tasks this instance runs
    public final int kind;
    public final HomeActivity activity;
}
