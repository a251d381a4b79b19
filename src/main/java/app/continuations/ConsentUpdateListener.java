/*
 * Responds to the consent form being dismissed on the home activity. It builds a text from the
 * form error, then checks the activity's consent information. When ads may be requested, it starts
 * LoadConsentCoroutine in the activity's lifecycle scope. The consent information must already be
 * assigned on the activity, or the listener throws.
 */
package app.continuations;

import java.util.Arrays;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;
import kotlin.coroutines.Continuation;
import stickers.network.activities.HomeActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdateListener implements OnConsentFormDismissedListener {

    public final HomeActivity activity;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String s = "%s: %s";

        // The formatted error text is built but not used.
        if (formError != null) {
            Object[] args = new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()};
            Intrinsics.checkNotNullExpressionValue(String.format(s, Arrays.copyOf(args, args.length)), "format(format, *args)");
        } else {
            // A null error still formats, giving the text null: null.
            Object[] args = new Object[]{null, null};
            Intrinsics.checkNotNullExpressionValue(String.format(s, Arrays.copyOf(args, args.length)), "format(format, *args)");
        }

        ConsentInformation consentInformation = this$0.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // Nothing further starts when consent does not allow requesting ads.
        if (consentInformation.canRequestAds()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadConsentCoroutine(this$0).invokeSuspend((Continuation) continuation));
        }
    }

    public ConsentUpdateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
