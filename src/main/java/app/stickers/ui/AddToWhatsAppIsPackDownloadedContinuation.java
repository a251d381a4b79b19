/*
 * Holds the suspended state of AddToWhatsAppFragment.isPackDownloaded and, when resumed, re-enters
 * that static method with itself as the continuation, so the method carries on from its saved
 * state.
 */
package app.stickers.ui;

import stickers.network.frg.AddToWhatsAppFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.AddToWhatsAppFragment", f = "AddToWhatsAppFragment.kt", l = {207}, m = "isPackDownloaded")
public final class AddToWhatsAppIsPackDownloadedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    // The low bits hold the state number the suspend function saved before it suspended.
    public int label;
    public final AddToWhatsAppFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as a resumed continuation, so the callee reuses it
        // instead of wrapping the caller's continuation again.
        this.label |= Integer.MIN_VALUE;
        AddToWhatsAppFragment addToWhatsAppFragment = this.fragment;
        return AddToWhatsAppFragment.isPackDownloaded(addToWhatsAppFragment, this);
    }

    public AddToWhatsAppIsPackDownloadedContinuation(AddToWhatsAppFragment addToWhatsAppFragment, kotlin.coroutines.Continuation<? super AddToWhatsAppIsPackDownloadedContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = addToWhatsAppFragment;
    }
}
