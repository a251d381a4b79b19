/*
 * Resets the search screen: it submits an empty list to the packs adapter, hides the no-packs text
 * and sets the progress bar from the showProgress flag. invoke creates a fresh instance and runs
 * the body right away with Unit. Any throwable inside the body is caught and returned as a failure
 * result rather than thrown.
 */
package app.stickers.ui;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import databinding.FragmentSearchBinding;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.frg.SearchFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "stickers.network.frg.SearchFragment$clear$2", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchClearSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;
    // Set once by the caller and copied by create; it alone decides the progress bar's final
    // visibility.
    public final boolean showProgress;

    public SearchClearSuspend(SearchFragment fragment, boolean showProgress, Continuation<? super SearchClearSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchClearSuspend(this.fragment, this.showProgress, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchClearSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SearchFragment fragment = this.fragment;
        try {
            // The adapter gets an empty list first, so the results are cleared even if a later
            // view step fails.
            fragment.packsAdapter.submitList(EmptyList.INSTANCE);
            FragmentSearchBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            View noPacksText = binding.noPacksText;
            Intrinsics.checkNotNullExpressionValue(noPacksText, "binding.noPacksText");
            // GONE removes the text from layout; unlike the retry click, the progress bar here
            // goes GONE rather than INVISIBLE when it is hidden.
            noPacksText.setVisibility(View.GONE);
            FragmentSearchBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            View progressBar = binding2.searchProgressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.searchProgressBar");
            // The progress bar shows only when showProgress is
            // true.
            progressBar.setVisibility(this.showProgress ? View.VISIBLE : View.GONE);
            Unit unit = Unit.INSTANCE;
            return unit;
        } catch (Throwable th) {
            // A null binding, for example, makes checkNotNull throw, and that NullPointerException
            // becomes the returned failure value.
            return ResultKt.createFailure(th);
        }
    }
}
