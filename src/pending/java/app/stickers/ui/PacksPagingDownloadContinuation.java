package app.stickers.ui;

import stickers.network.frg.PacksPagingFragment;

/**
 * Continuation for PacksPagingFragment.isPackDownloaded. It keeps the resumed result and re-enters
 * that method.
 */
@uf.e_2(c = "stickers.network.frg.PacksPagingFragment", f = "PacksPagingFragment.kt", l = 633, m = "isPackDownloaded")
public final class PacksPagingDownloadContinuation extends uf.c_2 {
    public final PacksPagingFragment fragment;
    public Object result;
    public int state;

    public PacksPagingDownloadContinuation(PacksPagingFragment packsPagingFragment, sf.d_2<? super PacksPagingDownloadContinuation> continuation) {
        super((sf.d_2) continuation);
        this.fragment = packsPagingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entering, since isPackDownloaded reads both state
        // and result from this object.
        this.state |= Integer.MIN_VALUE;
        return PacksPagingFragment.isPackDownloaded(this, null, this.fragment);
    }
}
