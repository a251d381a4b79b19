/*
 * Holds the state that `StickerDetailsFragment.createNewPack` needs to resume after it suspends.
 * It keeps the resumed result, the fragment and pack that must survive the suspension, and the
 * step label. `invokeSuspend` stores the result, marks the label and calls `createNewPack` again
 * with this object.
 */
package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.StickerDetailsFragment;

// Resumes StickerDetailsFragment.createNewPack after it suspends.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.StickerDetailsFragment", f = "StickerDetailsFragment.kt", l = {1956}, m = "createNewPack")
public final class CreateNewPackContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // The value or failure the coroutine was resumed with, which `createNewPack` reads when it
    // continues.
    public Object result;

    // Keeps the fragment across the suspension so `createNewPack` can restore it.
    public StickerDetailsFragment savedFragment;

    public StickerPack savedPack;
    public int label;

    public final StickerDetailsFragment fragment;

    public CreateNewPackContinuation2(StickerDetailsFragment fragment, kotlin.coroutines.Continuation<? super CreateNewPackContinuation2> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits of the step, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return StickerDetailsFragment.createNewPack(this.fragment, this);
    }
}
