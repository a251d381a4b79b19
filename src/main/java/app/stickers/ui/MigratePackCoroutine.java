/*
 * Suspend lambda that deletes the on-disk directory of one sticker pack for a MyPacksFragment. It
 * passes the fragment's context and the pack identifier to PacksManager.deletePackDirectory.
 * create copies the captured pack and fragment into a new instance, and invoke creates it and runs
 * it immediately. The body does not suspend itself and returns whatever deletePackDirectory
 * returns.
 */
package app.stickers.ui;

import android.content.Context;

import stickers.network.data.StickerPack;
import stickers.network.frg.MyPacksFragment;
import stickers.network.util2.PacksManager;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$5", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final StickerPack stickerPack;

  public final MyPacksFragment fragment;

  public MigratePackCoroutine(StickerPack stickerPack, MyPacksFragment myPacksFragment, kotlin.coroutines.Continuation<? super MigratePackCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.stickerPack = stickerPack;
    this.fragment = myPacksFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MigratePackCoroutine(this.stickerPack, this.fragment, (kotlin.coroutines.Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((MigratePackCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    String identifier = this.stickerPack.getIdentifier();
    // requireContext throws IllegalStateException when the fragment is not attached, so the
    // coroutine fails before anything is deleted.
    Context context = this.fragment.requireContext();
    return PacksManager.deletePackDirectory(context, identifier);
  }
}
