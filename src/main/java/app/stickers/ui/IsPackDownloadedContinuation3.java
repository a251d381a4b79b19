/*
 * Holds the state that `PackDetailsFragment.isPackDownloaded` needs to resume after it suspends.
 * `invokeSuspend` records the resumed result, marks the label and calls `isPackDownloaded` again
 * with this object so it continues from the recorded step.
 */
package app.stickers.ui;

import stickers.network.frg.PackDetailsFragment;

// Resumes PackDetailsFragment.isPackDownloaded after it suspends.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PackDetailsFragment", f = "PackDetailsFragment.kt", l = {552}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    // The value or failure delivered on resume, which `isPackDownloaded` reads next.
    public Object result;

    public int label;
    public final PackDetailsFragment fragment;

    public IsPackDownloadedContinuation3(PackDetailsFragment fragment, kotlin.coroutines.Continuation<? super IsPackDownloadedContinuation3> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the step bits are kept, so label 0 becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return PackDetailsFragment.isPackDownloaded(this.fragment, this);
    }
}
