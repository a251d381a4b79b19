package app.continuations;

import stickers.network.activities.HomeActivity;
import stickers.network.util2.PrefsHelper;

import basics.Unit;
import continuation.Continuation2;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import functions.Function2;
import prefs.PreferencesHelper;
import reflection.PropertyRef;
import results.ResultKt;
import runtime.Intrinsics;
import scopes.CoroutineScope;

/**
 * Records that the rate-us prompt was shown by setting vIsRateUsShown to true in the default
 * shared preferences.
 */
@DebugMetadata(c = "stickers.network.activities.HomeActivity$showRateUs$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RateUsCoroutine extends ContinuationImpl implements Function2 {
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RateUsCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the flag is written.
        ResultKt.throwOnFailure(obj);
        PropertyRef<Object>[] delegatedProperties = PrefsHelper.delegatedProperties;
        HomeActivity host = activity;
        Intrinsics.checkNotNullParameter(host, "<this>");

        try {
            // apply() queues the write, so the coroutine returns without waiting for it to reach
            // disk.
            PreferencesHelper.getDefaultSharedPreferences(host).edit().putBoolean("vIsRateUsShown", true).apply();
        } catch (Exception exception) {
            // Failures while saving the flag are ignored.
        }

        // Completes with Unit whether or not the write threw.
        return Unit.INSTANCE;
    }

    public RateUsCoroutine(HomeActivity homeActivity, Continuation2<? super RateUsCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new RateUsCoroutine(activity, (Continuation2) continuation);
    }
}
