/*
 * Coroutine body that deletes one sticker pack's directory through PacksManager, using the
 * application context. invoke builds a fresh instance via create and runs invokeSuspend with Unit.
 * The result of deletePackDirectory becomes the coroutine's result, and the body never suspends.
 */
package app.continuations;

import android.content.Context;

import stickers.network.activities.HomeActivity;
import stickers.network.data.StickerPack;
import stickers.network.util2.PacksManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$5", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class PackMigrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;

    public final HomeActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation gets its own instance bound to the given continuation, so no state is
        // shared between runs.
        return ((PackMigrationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any deletion happens.
        ResultKt.throwOnFailure(obj);
        PacksManager packsManager = PacksManager.INSTANCE;
        String identifier = pack.getIdentifier();
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Calling getClass on INSTANCE throws only if it is null; the deletion itself is a static
        // call.
        packsManager.getClass();
        return PacksManager.deletePackDirectory(applicationContext, identifier);
    }

    public PackMigrationCoroutine(StickerPack stickerPack, HomeActivity homeActivity, Continuation<? super PackMigrationCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments passed to invoke.
        super(2, (Continuation) continuation);
        this.pack = stickerPack;
        this.activity = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PackMigrationCoroutine(pack, activity, (Continuation) continuation);
    }
}
