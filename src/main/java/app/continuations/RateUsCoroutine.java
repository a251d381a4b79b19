/*
 * Coroutine body that records in the default shared preferences that the rate-us prompt was shown,
 * by setting vIsRateUsShown to true. invoke creates a fresh instance through create and runs it
 * with Unit. The body never suspends and always returns Unit.
 */
package app.continuations;

import stickers.network.activities.HomeActivity;

import androidx.preference.PreferenceManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "stickers.network.activities.HomeActivity$showRateUs$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class RateUsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RateUsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before touching preferences.
        ResultKt.throwOnFailure(obj);
        HomeActivity host = activity;
        Intrinsics.checkNotNullParameter(host, "<this>");

        try {
            // apply writes asynchronously, so a failed disk write is not reported here; only
            // exceptions from getting or editing the preferences reach the catch.
            PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("vIsRateUsShown", true).apply();
        } catch (Exception exception) {
            // Failures while saving the flag are ignored.
        }

        return Unit.INSTANCE;
    }

    public RateUsCoroutine(HomeActivity homeActivity, Continuation<? super RateUsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RateUsCoroutine(activity, (Continuation) continuation);
    }
}
