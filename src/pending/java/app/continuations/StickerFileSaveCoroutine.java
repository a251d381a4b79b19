package app.continuations;

import android.content.Context;

import stickers.network.activities.HomeActivity;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.util2.PacksManager;

import basics.Unit;
import continuation.Continuation2;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import functions.Function2;
import results.ResultKt;
import runtime.Intrinsics;
import scopes.CoroutineScope;

/**
 * Coroutine body that deletes one sticker's file, found by pack identifier and sticker file name.
 * It completes with true whenever deletePackFile returns without throwing.
 */
@DebugMetadata(c = "stickers.network.activities.HomeActivity$migrateMyPacks$2$4$2", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class StickerFileSaveCoroutine extends ContinuationImpl implements Function2 {
    public final Sticker sticker;

    public final StickerPack pack;

    public final HomeActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerFileSaveCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any file is touched.
        ResultKt.throwOnFailure(obj);
        PacksManager packsManager = PacksManager.INSTANCE;
        String identifier = pack.getIdentifier();
        String fileName = sticker.getFileName();
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        packsManager.getClass();
        // The sticker must have a file name. A null name throws here, before anything is deleted.
        Intrinsics.checkNotNull(fileName);
        PacksManager.deletePackFile(applicationContext, identifier, fileName);
        return true;
    }

    public StickerFileSaveCoroutine(StickerPack pack, Sticker sticker, HomeActivity homeActivity, Continuation2<? super StickerFileSaveCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.pack = pack;
        this.sticker = sticker;
        this.activity = homeActivity;
    }

    // Each launch gets a new instance carrying its own continuation, with the same pack, sticker
    // and activity.
    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        Sticker sticker = this.sticker;
        HomeActivity homeActivity = activity;
        return (Continuation2<Unit>) (Continuation2) new StickerFileSaveCoroutine(pack, sticker, homeActivity, (Continuation2) continuation);
    }
}
