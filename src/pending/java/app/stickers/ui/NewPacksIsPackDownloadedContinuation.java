package app.stickers.ui;

import stickers.network.frg.NewPacksFragment;

/**
 * Continuation state for NewPacksFragment.isPackDownloaded, which has one suspension point.
 */
@uf.e_2(c = "stickers.network.frg.NewPacksFragment", f = "NewPacksFragment.kt", l = {465}, m = "isPackDownloaded")
public final class NewPacksIsPackDownloadedContinuation extends uf.c_2 {
    public Object result;
    public int label;
    public final NewPacksFragment fragment;

    public NewPacksIsPackDownloadedContinuation(NewPacksFragment newPacksFragment, sf.d_2<? super NewPacksIsPackDownloadedContinuation> continuation) {
        super((sf.d_2) continuation);
        this.fragment = newPacksFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resumption. The pack argument is passed as null on this
        // path.
        this.label |= Integer.MIN_VALUE;
        return NewPacksFragment.isPackDownloaded(fragment, null, this);
    }
}
