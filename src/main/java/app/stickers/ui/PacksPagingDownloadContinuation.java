/*
 * The continuation state for PacksPagingFragment.isPackDownloaded. On resume it keeps the value it
 * was given in result, flags state, and calls that method again, passing itself and the fragment.
 */
package app.stickers.ui;

import stickers.network.frg.PacksPagingFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PacksPagingFragment", f = "PacksPagingFragment.kt", l = 633, m = "isPackDownloaded")
public final class PacksPagingDownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PacksPagingFragment fragment;
    public Object result;
    public int state;

    public PacksPagingDownloadContinuation(PacksPagingFragment packsPagingFragment, kotlin.coroutines.Continuation<? super PacksPagingDownloadContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = packsPagingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the top bit and leaves the lower bits alone, so any step
        // number already held in state is kept.
        this.state |= Integer.MIN_VALUE;
        return PacksPagingFragment.isPackDownloaded(this, null, this.fragment);
    }
}
