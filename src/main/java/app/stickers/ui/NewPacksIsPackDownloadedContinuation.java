/*
 * Keeps the suspended state of NewPacksFragment.isPackDownloaded and, when resumed, re-enters that
 * static method with itself as the continuation.
 */
package app.stickers.ui;

import stickers.network.frg.NewPacksFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.NewPacksFragment", f = "NewPacksFragment.kt", l = {465}, m = "isPackDownloaded")
public final class NewPacksIsPackDownloadedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NewPacksFragment fragment;

    public NewPacksIsPackDownloadedContinuation(NewPacksFragment newPacksFragment, kotlin.coroutines.Continuation<? super NewPacksIsPackDownloadedContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = newPacksFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so the callee reuses this object and its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return NewPacksFragment.isPackDownloaded(fragment, null, this);
    }
}
