package app.stickers.ui;

import stickers.network.frg.FavPacksFragment;

/**
 * Holds the suspended state of one suspension point, so the call can resume.
 */
@uf.e_2(c = "stickers.network.frg.FavPacksFragment", f = "FavPacksFragment.kt", l = 344, m = "isPackDownloaded")
public final class FavPackDownloadedContinuation extends uf.c_2 {

  public Object result;

  public int label;

  public final FavPacksFragment fragment;

  public FavPackDownloadedContinuation(FavPacksFragment favPacksFragment, sf.d_2<? super FavPackDownloadedContinuation> continuation) {
    super((sf.d_2) continuation);
    this.fragment = favPacksFragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Marks the continuation as resumed before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;
    // Re-enters checkPackAvailable with this object, so the saved label picks the resume point.
    return FavPacksFragment.checkPackAvailable(this, null, this.fragment);
  }
}
