/*
 * Holds the state of a suspended updateContent call for the given fragment, including the fragment
 * and pack that call saved, so the call can pick up where it stopped.
 */
package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.AddToWhatsAppFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.AddToWhatsAppFragment", f = "AddToWhatsAppFragment.kt", l = {476}, m = "updateContent")
public final class AddToWhatsAppContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AddToWhatsAppFragment fragment;
    public AddToWhatsAppFragment savedFragment;
    public StickerPack savedPack;
    public Object result;
    public int label;
    public AddToWhatsAppContinuation(AddToWhatsAppFragment addToWhatsAppFragment, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.fragment = addToWhatsAppFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells updateContent that it is being resumed with this object
        // rather than started fresh; it then reads result and label to continue.
        this.label |= Integer.MIN_VALUE;
        return AddToWhatsAppFragment.updateContent(this.fragment, this);
    }
}
