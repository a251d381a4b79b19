/*
 * Runs one pack step of the migration as a coroutine body: it passes the stored pack and the
 * activity's application context to PacksManager.ensureTrayIcon. invoke makes a fresh copy bound
 * to the caller's continuation through create and runs it at once. Any exception from the
 * tray-icon call is swallowed, so the body completes with Unit unless the resume value already
 * carries a failure.
 */
package app.continuations;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import stickers.network.util2.PacksManager;
import stickers.network.activities.HomeActivity;
import stickers.network.data.StickerPack;

@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument goes only to create, which ignores it; the copy starts with Unit as
        // its resume value.
        return ((MigratePackCoroutine) (Object) this.create(
                (CoroutineScope) scope, 
                (Continuation<? super Unit>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    public MigratePackCoroutine(StickerPack pack, HomeActivity activity, Continuation<? super MigratePackCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.pack = pack;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigratePackCoroutine(pack, activity, (Continuation<? super MigratePackCoroutine>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Checked first, so a failed resume throws before the tray-icon work.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            StickerPack pack = this.pack;
            Context context = this.activity.getApplicationContext();
            PacksManager.ensureTrayIcon(context, pack);
        } catch (Exception e) {
            // failures are ignored
        }
        return Unit.INSTANCE;
    }

}
