/*
 * Runs one sticker step of the migration as a coroutine body: it passes the pack identifier, the
 * sticker's file name and the application context to PacksManager.deletePackFile. invoke builds a
 * fresh copy through create, carrying the same pack, sticker and activity, and runs it immediately
 * with Unit. Unlike the pack step, nothing here catches exceptions, so a failure reaches the
 * caller.
 */
package app.continuations;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import stickers.network.util2.PacksManager;
import stickers.network.activities.HomeActivity;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;

@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$4$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerPack pack;
    public final Sticker sticker;
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MigrateStickerCoroutine) (Object) this.create(
                (CoroutineScope) scope, 
                (Continuation<? super Unit>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    public MigrateStickerCoroutine(StickerPack pack, Sticker sticker, HomeActivity activity, Continuation<? super MigrateStickerCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.pack = pack;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MigrateStickerCoroutine(
                this.pack,
                this.sticker,
                this.activity,
                (Continuation<? super MigrateStickerCoroutine>) continuation
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String packIdentifier = this.pack.getIdentifier();
        String fileName = this.sticker.getFileName();
        Context context = this.activity.getApplicationContext();

        // A null file name throws NullPointerException here, so deletePackFile is never called
        // with one; a null pack identifier is not checked.
        Objects.requireNonNull(fileName);
        PacksManager.deletePackFile(context, packIdentifier, fileName);
        // TRUE is returned whenever deletePackFile returns normally; nothing from that call feeds
        // the result.
        return Boolean.TRUE;
    }
}
