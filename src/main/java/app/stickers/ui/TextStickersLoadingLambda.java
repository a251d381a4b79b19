/*
 * Coroutine body that puts the text-stickers screen into its loading state and then starts the
 * fetch: it shows the progress bar, hides the recycler view and calls
 * TextStickersFragment.fetchTextStickers. Both view changes go through the fragment's binding,
 * which must be non-null each time it is read. invoke creates a fresh instance through create for
 * the given continuation and runs it with Unit.
 */
package app.stickers.ui;

import android.view.View;


import databinding.FragmentTextStickersBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.frg.TextStickersFragment;

@DebugMetadata(c = "stickers.network.frg.TextStickersFragment$onViewCreated$3", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersLoadingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextStickersFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextStickersLoadingLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The spinner is shown before the fetch starts.
        FragmentTextStickersBinding binding = fragment.binding;
        // A null binding throws here, before any view changes, so the fetch is not started either.
        Intrinsics.checkNotNull(binding);
        binding.packsDetailsProgressBar.setVisibility(View.VISIBLE);
        // It hides the list but keeps its layout space, unlike GONE.
        FragmentTextStickersBinding binding2 = fragment.binding;
        // The binding is read again rather than reused, so it is checked a second time.
        Intrinsics.checkNotNull(binding2);
        binding2.packDetailsRecyclerview.setVisibility(View.INVISIBLE);
        // The body returns Unit as soon as this call returns, leaving the loading state as set
        // above.
        TextStickersFragment.fetchTextStickers(fragment);
        return Unit.INSTANCE;
    }

    public TextStickersLoadingLambda(TextStickersFragment textStickersFragment, Continuation<? super TextStickersLoadingLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = textStickersFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TextStickersLoadingLambda(fragment, (Continuation) continuation);
    }
}
