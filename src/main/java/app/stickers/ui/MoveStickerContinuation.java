/*
 * Continuation state for a suspend function of AddStickerToPackFragment. Its public fields hold
 * values kept across suspension points. invokeSuspend records the resumed result, flags label, and
 * calls syncStickerPack with itself as the continuation.
 */
package app.stickers.ui;

import stickers.network.frg.AddStickerToPackFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.AddStickerToPackFragment", f = "AddStickerToPackFragment.kt", l = {397, 398, 402, 415, 419}, m = "moveSticker")
public final class MoveStickerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public String firstArg;

  public String secondArg;

  public AddStickerToPackFragment savedFragment;

  public Object result;

  public int label;

  public final AddStickerToPackFragment fragment;

  public MoveStickerContinuation(AddStickerToPackFragment addStickerToPackFragment, kotlin.coroutines.Continuation<? super MoveStickerContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.fragment = addStickerToPackFragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Marks the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    // The same fragment is passed both as the receiver and as the first argument.
    return this.fragment.syncStickerPack(this.fragment, this);
  }
}
