/*
 * Builds and loads the home screen's banner ad once ad initialization reports completion.
 * onInitComplete creates a BannerView on the activity and computes an adaptive size from the
 * display width in dp and the screen height. It then places the view in the binding's ad
 * container, attaches a listener and requests an ad. The activity's binding must already be set,
 * or attaching the view throws.
 */
package app.continuations;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.ql1;

import ads.AdRequest;
import ads.AdSize;
import ads.BannerView;
import ads.BaseBannerView;
import adsinit.InitCompleteListener;
import adsinit.InitStatus;
import databinding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.activities.HomeActivity;

public final class AdInitCallback implements InitCompleteListener {
    /**
     * Activity whose adView field is created and filled here.
     */
    public final HomeActivity activity;

    @Override
    public final void onInitComplete(final InitStatus initializationStatus) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.adView = new BannerView(this$0);
        BannerView adView = this$0.adView;
        adView.setAdUnitId(this$0.getString(R.string.admob_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        // Determine the screen width to use for the ad width.
        Display display = this$0.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp, truncated; for example, 1080 pixels at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        AdSize mAdSize = AdSize.DEFAULT;
        // Get adaptive ad size.
        ql1 adsInternal = f30.b;
        Context applicationContext = this$0.getApplicationContext();
        // Reads resources from the application context when one is present, otherwise from the
        // activity.
        Context ctx = applicationContext != null ? applicationContext : this$0;
        Resources resources = ctx.getResources();

        int screenHeightDp = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();

                if (configuration != null) {
                    // Screen height in dp, rounded. It stays -1 if the resources, metrics or
                    // configuration are missing.
                    screenHeightDp = Math.round((float) displayMetrics.heightPixels / displayMetrics.density);
                }
            }
        }
        // Determine the screen height to use for the ad height.
        if (screenHeightDp == -1) {
            // Fall back when the screen height is unknown.
            mAdSize = AdSize.FALLBACK;
        } else {
            // Cap the ad size to 15% of the screen height if it's larger.
            int maxHeight = Math.min(90, Math.round((float) screenHeightDp * 0.15f));
            int bannerHeight;
            // Width bands pick a height. Over 655 dp scales 90 per 728, 633 to 655 is a fixed 81,
            // 527 to 632 scales 60 per 468, 433 to 526 is a fixed 68, and narrower widths scale 50
            // per 320. For example, 392 dp gives round(392/320*50) = 61.
            if (adWidth > 655) {
                bannerHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                bannerHeight = 81;
            } else if (adWidth > 526) {
                bannerHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                bannerHeight = 68;
            } else {
                bannerHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped between 50 and maxHeight, and 50 wins if maxHeight is lower. A
            // 1600 dp screen gives maxHeight min(90, 240) = 90, so 61 stays 61; a 300 dp screen
            // gives 45, so 50 is used.
            mAdSize = new AdSize(adWidth, Math.max(Math.min(bannerHeight, maxHeight), 50));
        }
        // Marked adaptive whether the size was computed or the fallback was taken.
        mAdSize.adaptive = true;
        // Set up the ad view.
        BaseBannerView sizedAdView = this$0.adView;
        if (sizedAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        sizedAdView.setAdSize(mAdSize);
        ActivityBinding activityBinding = this$0.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BannerView gAdView = this$0.adView;
        if (gAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        activityBinding.adContainer.addView(gAdView);
        BaseBannerView adView2 = this$0.adView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        // Ad events go to HomeLifecycleCallbacks built on the same activity.
        adView2.setAdListener(new HomeLifecycleCallbacks(this$0));
        try {
            BaseBannerView adView3 = this$0.adView;
            if (adView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                throw null;
            }
            // Exceptions thrown by loadAd are printed and swallowed, leaving the banner view in
            // the container without an ad.
            adView3.loadAd(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AdInitCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
