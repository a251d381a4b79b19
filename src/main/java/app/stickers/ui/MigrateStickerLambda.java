/*
 * Coroutine body that deletes one sticker's file from a pack through PacksManager.deletePackFile,
 * using the pack identifier, the sticker's file name and the fragment's context. It returns
 * Boolean.TRUE whenever the delete call returns without throwing, so a caller awaiting it gets
 * true rather than Unit. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs it with Unit.
 */
package app.stickers.ui;

import android.content.Context;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.frg.MyPacksFragment;
import stickers.network.util2.PacksManager;

@DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$4$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigrateStickerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyPacksFragment fragment;
    public final StickerPack pack;
    public final Sticker sticker;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MigrateStickerLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PacksManager packsManager = PacksManager.INSTANCE;
        String identifier = pack.getIdentifier();
        String fileName = sticker.getFileName();
        // requireContext throws IllegalStateException if the fragment is not attached, which
        // aborts the delete before it starts.
        Context context = fragment.requireContext();
        packsManager.getClass();
        // A null file name stops the coroutine with an exception here, so deletePackFile never
        // receives null.
        Intrinsics.checkNotNull(fileName);
        PacksManager.deletePackFile(context, identifier, fileName);
        return Boolean.TRUE;
    }

    public MigrateStickerLambda(StickerPack stickerPack, Sticker sticker, MyPacksFragment myPacksFragment, Continuation<? super MigrateStickerLambda> continuation) {
        super(2, (Continuation) continuation);
        this.pack = stickerPack;
        this.sticker = sticker;
        this.fragment = myPacksFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; pack, sticker and fragment are passed on in constructor
        // order.
        return (Continuation<Unit>) (Continuation) new MigrateStickerLambda(pack, sticker, fragment, (Continuation) continuation);
    }
}
