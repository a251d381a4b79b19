package app.stickers.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import stickers.network.frg.ChooseBottomPackFragment;

/**
 * Continuation for the suspension in createNewPack. result and label carry its state between
 * resumptions.
 */
@DebugMetadata(c = "stickers.network.frg.ChooseBottomPackFragment", f = "ChooseBottomPackFragment.kt", l = {147}, m = "createNewPack")
public final class CreateNewPackContinuation3 extends ContinuationImpl {

    public Object result;
    public int label;

    public final ChooseBottomPackFragment fragment;

    public CreateNewPackContinuation3(ChooseBottomPackFragment fragment, Continuation<? super CreateNewPackContinuation3> currentState) {
        super((Continuation) currentState);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so createNewPack continues
        // with this continuation instead of starting over.
        label |= Integer.MIN_VALUE;
        return ChooseBottomPackFragment.createNewPack(this.fragment, this);
    }
}
