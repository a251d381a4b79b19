/*
 * Handles each call to a(controller, destination, bundle) by logging a Crashlytics breadcrumb and
 * a Firebase Analytics screen_view for the destination, then animating the activity's navigation,
 * picker and editor bars. Every bar animation targets either translationY 0, the laid-out
 * position, or the tran_v dimension in pixels, which shifts the bar down. destination.j picks the
 * layout: the cats and picker-action ids keep picker and editor bars at 0 and shift the navigation
 * bar, the new sticker picker changes nothing, the editing ids keep only the editor bar at 0, and
 * any other id takes the default at the end.
 */
package app.continuations;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.a.u0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import databinding.ActivityBinding;
import stickers.network.R;
import stickers.network.activities.HomeActivity;

public final class NavigationAnimator implements t1.m_2.b_2 {
    public final t1.m_2 navController;
    public final HomeActivity homeActivity;

    @Override
    public final void a(t1.m_2 controller, t1.y_2 destination, Bundle bundle) {
        // The stored controller is read, not the controller argument; the value taken from it is
        // used only in the breadcrumb below.
        t1.m_2 navController = this.navController;

        HomeActivity activity = this.homeActivity;

        int backStackSize = navController.g_4.e;
        try {
            // A failure to log is printed and does not stop the screen logging or the animations.
            FirebaseCrashlytics.getInstance().log("backQueue: " + backStackSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String className = destination.q();

        // Name and class both come from destination.q(), so the screen_view carries the same
        // string twice.
        String screenName = destination.q();
        try {
            Bundle bundle2 = new Bundle();
            bundle2.putString("screen_name", screenName);
            bundle2.putString("screen_class", className);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle screenViewParams = new Bundle();
            screenViewParams.putString("screen_name", screenName);
            screenViewParams.putString("screen_class", className);
            firebaseAnalytics.logEvent("screen_view", screenViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (destination.j) {
            case R.id.catsFragment:
            case R.id.pickerActionFragment: {
                float translationY = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);

                ActivityBinding binding = activity.binding;

                View view = binding.bottomPanel;
                // This is the only branch that makes the bottom panel visible; no branch here
                // hides it.
                view.setVisibility(View.VISIBLE);

                ActivityBinding binding2 = activity.binding;

                Runnable runnable = new ProgressVisibilityTask(activity, 0);
                // The end action runs after the slide completes, while the start actions on the
                // picker and editor bars run before their slides begin.
                binding2.navigationBar.animate().translationY(translationY)
                        .withEndAction(runnable).start();


                ActivityBinding binding5 = activity.binding;

                Runnable runnable2 = new BottomPanelTask(activity,  0);
                binding5.pickerBar.animate().translationY(0).withStartAction(runnable2).start();

                ActivityBinding binding6 = activity.binding;
                Runnable runnable3 = new com.applovin.exoplayer2.f.o_2(activity, 4);
                binding6.editorBar.animate().translationY(0).withStartAction(runnable3).start();

                return;
            }
            // Returning here skips the default layout, so all bars and the panel keep their
            // current positions.
            case R.id.newStickerPickerFragment:
                return;

            case R.id.addTextFragment:
            case R.id.cropAdjustFragment:
            case R.id.cropFragment:
            case R.id.editorFragment:
            case R.id.filesFragment:
            case R.id.textStickersFragment:
            case R.id.tenorSceneFragment: {
                float translationY = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);

                ActivityBinding binding9 = activity.binding;
                binding9.navigationBar.animate().translationY(translationY)
                        .withEndAction(new b2.a_2(activity, 7)).start();
                ActivityBinding binding10 = activity.binding;
                binding10.pickerBar.animate().translationY(translationY)
                        .withEndAction(new b2.b_2(activity, 2)).start();
                ActivityBinding binding11 = activity.binding;
                binding11.editorBar.animate().translationY(0).withEndAction(new d3.a_2(activity, 3)).start();

                return;
            }

        }

        // default

        float translationY = activity.getResources().getDimensionPixelSize(R.dimen.tran_v);

        // Default layout: the editor and picker bars both slide away, and the navigation bar
        // returns to its laid-out position.
        ActivityBinding binding4 = activity.binding;

        // The navigation bar returns to 0 with no start or end action, unlike every other bar
        // animation in this method.
        binding4.navigationBar.animate().translationY(0).start();

        binding4.editorBar.animate().translationY(translationY)
                .withEndAction(new androidx.emoji2.text.n_2(activity, 5)).start();

        ActivityBinding binding7 = activity.binding;
        binding7.pickerBar.animate().translationY(translationY)
                .withEndAction(new b2.s_2(activity, 4))
                .withStartAction(new u0_2(activity, 4)).start();
    }

    public NavigationAnimator(t1.m_2 navController, HomeActivity homeActivity) {
        this.navController = navController;
        this.homeActivity = homeActivity;
    }
}
