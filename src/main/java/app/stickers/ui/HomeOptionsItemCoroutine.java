/*
 * A coroutine body that holds no state and does nothing except complete: it checks its resume
 * value for a failure and returns Unit.
 */
package app.stickers.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.HomeFragment$onOptionsItemSelected$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeOptionsItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HomeOptionsItemCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result; otherwise nothing is done.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // There are no fields to copy, so create only passes the completion on.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new HomeOptionsItemCoroutine((kotlin.coroutines.Continuation) completion);
    }

    public HomeOptionsItemCoroutine(kotlin.coroutines.Continuation<? super HomeOptionsItemCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }
}
