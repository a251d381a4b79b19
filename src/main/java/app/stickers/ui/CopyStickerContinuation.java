/*
 * Continuation object for the suspending copySticker routine of AddStickerToPackFragment: when
 * resumed, it records the incoming result, marks label and calls copySticker again with itself.
 */
package app.stickers.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import stickers.network.frg.AddStickerToPackFragment;

@DebugMetadata(c = "stickers.network.frg.AddStickerToPackFragment", f = "AddStickerToPackFragment.kt", l = {375, 377, 382, 384}, m = "copySticker")
public final class CopyStickerContinuation extends ContinuationImpl {
    public AddStickerToPackFragment activity;
    public final AddStickerToPackFragment fragment;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the low bits untouched: label 3 becomes 0x80000003, so the
        // step number survives while the value reads as negative.
        this.label |= Integer.MIN_VALUE;
        return AddStickerToPackFragment.copySticker(fragment, this);
    }

    public CopyStickerContinuation(AddStickerToPackFragment addStickerToPackFragment, Continuation<? super CopyStickerContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = addStickerToPackFragment;
    }
}
