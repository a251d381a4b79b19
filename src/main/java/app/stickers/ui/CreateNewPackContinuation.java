/*
 * Continuation for ChoosePackFragment.createNewPack: on resume it stores the incoming result, sets
 * the sign bit of label and calls createNewPack again with itself as the continuation.
 */
package app.stickers.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import stickers.network.frg.ChoosePackFragment;

@DebugMetadata(c = "stickers.network.frg.ChoosePackFragment", f = "ChoosePackFragment.kt", l = {142}, m = "createNewPack")
public final class CreateNewPackContinuation extends ContinuationImpl {
    public final ChoosePackFragment fragment;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes: label 1 becomes 0x80000001, and the lower 31 bits still read
        // 1.
        this.label |= Integer.MIN_VALUE;
        return ChoosePackFragment.createNewPack(fragment, this);
    }

    public CreateNewPackContinuation(ChoosePackFragment choosePackFragment, Continuation<? super CreateNewPackContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = choosePackFragment;
    }
}
