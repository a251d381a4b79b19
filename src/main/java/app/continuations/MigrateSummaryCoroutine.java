/*
 * A coroutine body with no work of its own: run through invoke, it builds a fresh copy via create
 * and returns Unit, failing only when the resume value holds an exception.
 */
package app.continuations;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MigrateSummaryCoroutine) (Object) this.create(
                (CoroutineScope) scope, 
                (Continuation<? super Unit>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }
    // With no captured values, the constructor only passes the completion continuation and arity
    // 2, the (scope, continuation) shape of Function2.
    public MigrateSummaryCoroutine(Continuation<? super MigrateSummaryCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
    }
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (Continuation) new MigrateSummaryCoroutine(
                (Continuation<? super MigrateSummaryCoroutine>) continuation);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the resume value; otherwise nothing happens before Unit is
        // returned.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
