/*
 * Coroutine body that deletes one sticker's file from its pack's storage through PacksManager,
 * keyed by the pack identifier and the sticker's file name, then returns true. invoke builds a
 * fresh instance via create and runs invokeSuspend with Unit. Each instance keeps the pack,
 * sticker and activity it was made with.
 */
package app.continuations;

import android.content.Context;

import stickers.network.activities.HomeActivity;
import stickers.network.data.Sticker;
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

@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$4$2", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class StickerFileSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Sticker sticker;

    public final StickerPack pack;

    public final HomeActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerFileSaveCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any file is touched.
        ResultKt.throwOnFailure(obj);
        PacksManager packsManager = PacksManager.INSTANCE;
        String identifier = pack.getIdentifier();
        String fileName = sticker.getFileName();
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        packsManager.getClass();
        // A sticker without a file name throws here, before any deletion is tried.
        Intrinsics.checkNotNull(fileName);
        PacksManager.deletePackFile(applicationContext, identifier, fileName);
        // Returns true whenever deletePackFile finishes without throwing; its own result is not
        // inspected.
        return true;
    }

    public StickerFileSaveCoroutine(StickerPack pack, Sticker sticker, HomeActivity homeActivity, Continuation<? super StickerFileSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pack = pack;
        this.sticker = sticker;
        this.activity = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create copies all three captured values into the new instance, so every run targets the
        // same pack and sticker.
        Sticker sticker = this.sticker;
        HomeActivity homeActivity = activity;
        return (Continuation<Unit>) (Continuation) new StickerFileSaveCoroutine(pack, sticker, homeActivity, (Continuation) continuation);
    }
}
