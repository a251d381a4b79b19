package app.continuations;

import java.util.Arrays;

import consent.ConsentInformation;
import consentforms.FormDismissListener;
import consentforms.FormError;
import stickers.network.activities.HomeActivity;

import builders.BuildersKt;
import lifecycleext.LifecycleScopeKt;
import runtime.Intrinsics;

/**
 * Runs when the consent form closes, with or without an error. Ads are loaded only if consent now
 * allows ad requests.
 */
public final class ConsentUpdateListener implements FormDismissListener {

    public final HomeActivity activity;

    @Override
    public final void onFormDismissed(FormError formError) {
        int defaultIndex = HomeActivity.defaultIndex;
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String s = "%s: %s";

        // The formatted error text is built but not used.
        if (formError != null) {
            Object[] args = new Object[]{Integer.valueOf(formError.errorCode), formError.message};
            Intrinsics.checkNotNullExpressionValue(String.format(s, Arrays.copyOf(args, args.length)), "format(format, *args)");
        } else {
            // A null error still formats, with both placeholders printed as null.
            Object[] args = new Object[]{null, null};
            Intrinsics.checkNotNullExpressionValue(String.format(s, Arrays.copyOf(args, args.length)), "format(format, *args)");
        }

        ConsentInformation consentInformation = this$0.consentInformation;
        // consentInformation is set late. Closing the form before it is assigned throws here
        // instead of skipping the ad check.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.canRequestAds()) {
            BuildersKt.launch(LifecycleScopeKt.getLifecycleScope(this$0), null, 0, new LoadConsentCoroutine(this$0, null), 3);
        }
    }

    public ConsentUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
