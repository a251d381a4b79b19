package app.stickers.ui;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import bindings.PackBinding;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import intrinsics.Intrinsics;
import results.ResultKt;
import stickers.network.frg.TextStickersFragment;

@DebugMetadata(c = "stickers.network.frg.TextStickersFragment$onViewCreated$3", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersLoadingLambda extends SuspendLambda implements Function2 {
    public final TextStickersFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextStickersLoadingLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        // 0 is View.VISIBLE. The spinner is shown before the fetch starts.
        PackBinding binding = fragment.binding;
        Intrinsics.c(binding);
        ((ProgressBar) binding.progressBar).setVisibility(0);
        // 4 is View.INVISIBLE. It hides the list but keeps its layout space, unlike GONE.
        PackBinding binding2 = fragment.binding;
        Intrinsics.c(binding2);
        ((RecyclerView) binding2.recyclerView).setVisibility(4);
        // Called after both visibility changes, so the fetch always starts from the loading state.
        TextStickersFragment.fetchTextStickers(fragment);
        return Unit.a;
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
