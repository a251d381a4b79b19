/*
 * Continuation for SearchFragment.isPackDownloaded: on resume it saves the result, sets the sign
 * bit of label and re-enters isPackDownloaded with itself, null and the fragment.
 */
package app.stickers.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import stickers.network.frg.SearchFragment;

@DebugMetadata(c = "stickers.network.frg.SearchFragment", f = "SearchFragment.kt", l = {880}, m = "isPackDownloaded")
public final class IsPackDownloadedContinuation extends ContinuationImpl {
    public final SearchFragment fragment;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The middle argument is null on every resume; only this continuation and the fragment are
        // supplied.
        return SearchFragment.isPackDownloaded(this, null, fragment);
    }

    public IsPackDownloadedContinuation(SearchFragment searchFragment, Continuation<? super IsPackDownloadedContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = searchFragment;
    }
}
