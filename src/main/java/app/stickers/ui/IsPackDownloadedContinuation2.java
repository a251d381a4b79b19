/*
 * Holds the state of a suspended ensurePackDownloaded call for the given packs fragment so the
 * call can continue after it suspends.
 */
package app.stickers.ui;

import stickers.network.frg.PacksFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PacksFragment", f = "PacksFragment.kt", l = {715}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PacksFragment fragment;
    public Object result;
    public int label;

    public IsPackDownloadedContinuation2(PacksFragment packsFragment, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.fragment = packsFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // On resumption this object goes first and the second argument is passed as null.
        return PacksFragment.ensurePackDownloaded(this, null, this.fragment);
    }
}
