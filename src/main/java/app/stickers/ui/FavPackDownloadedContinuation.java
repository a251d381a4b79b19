/*
 * Continuation state for the FavPacksFragment pack-availability suspend function. invokeSuspend
 * stores the value it was resumed with and flags label. It then calls
 * FavPacksFragment.checkPackAvailable again, passing itself as the continuation, null and the
 * captured fragment.
 */
package app.stickers.ui;

import stickers.network.frg.FavPacksFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.FavPacksFragment", f = "FavPacksFragment.kt", l = 344, m = "isPackDownloaded")
public final class FavPackDownloadedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

  public Object result;

  public int label;

  public final FavPacksFragment fragment;

  public FavPackDownloadedContinuation(FavPacksFragment favPacksFragment, kotlin.coroutines.Continuation<? super FavPackDownloadedContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.fragment = favPacksFragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Marks the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    return FavPacksFragment.checkPackAvailable(this, null, this.fragment);
  }
}
