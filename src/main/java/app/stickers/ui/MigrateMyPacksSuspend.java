/*
 * A suspend lambda whose body does no work: invokeSuspend rethrows a failure passed in as the
 * resumed result and otherwise finishes with Unit. create makes a fresh instance bound to the
 * given continuation, and the class holds no state.
 */
package app.stickers.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$3", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigrateMyPacksSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public MigrateMyPacksSuspend(Continuation<? super MigrateMyPacksSuspend> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigrateMyPacksSuspend((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        new MigrateMyPacksSuspend(continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure lets a failed result from the caller surface as an exception here instead
        // of being returned as a value.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
