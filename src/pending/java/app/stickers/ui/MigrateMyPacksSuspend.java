package app.stickers.ui;

import async.CoroutineScope;
import coroutines.Continuation2;
import core.Unit;
import functions.Function2;
import results.ResultKt;
import suspending.ContinuationImpl;
import suspending.DebugMetadata;

/**
 * Coroutine body with no work: it only rethrows a failed resume result and completes with Unit.
 */
@DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$3", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigrateMyPacksSuspend extends ContinuationImpl implements Function2 {

    public MigrateMyPacksSuspend(Continuation2<? super MigrateMyPacksSuspend> continuation) {
        super(2, (Continuation2) continuation);
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new MigrateMyPacksSuspend((Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns Unit directly without running invokeSuspend, so throwOnFailure here
        // always sees Unit.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation2 continuation = (Continuation2) obj2;
        new MigrateMyPacksSuspend(continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure from the previous resume.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
