/*
 * Ad listener tied to a HomeActivity whose load and failure callbacks change nothing: onAdLoaded
 * only queries whether the activity is destroyed or finishing, and onAdFailedToLoad only builds
 * the error's string.
 */
package app.continuations;

import stickers.network.activities.HomeActivity;

/**
 * Subclass of AdListener that holds a HomeActivity. Its onAdClosed() and onAdOpened() overrides are empty.
 */
public final class HomeLifecycleCallbacks extends com.google.android.gms.ads.AdListener {
    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        adError.toString();
    }

    @Override
    public final void onAdLoaded() {
        HomeActivity homeActivity = this.activity;
        // Any exception from the state checks is caught and printed, so it cannot escape the ad
        // callback.
        try {
            if (!homeActivity.isDestroyed()) {
                homeActivity.isFinishing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeLifecycleCallbacks(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final HomeActivity activity;

    @Override
    public final void onAdOpened() {}
}
