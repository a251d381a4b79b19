/*
 * Coroutine body that makes TextStickersFragment fetch its text stickers by passing the captured
 * fragment to the static fetchTextStickers, then returns Unit. create copies the fragment into a
 * new instance tied to the given completion, and invoke chains create and invokeSuspend, so each
 * start runs on a new instance.
 */
package app.stickers.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.TextStickersFragment$onViewCreated$1$1", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.frg.TextStickersFragment fragment;

    public TextStickersAction(stickers.network.frg.TextStickersFragment fragment, kotlin.coroutines.Continuation<? super TextStickersAction> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TextStickersAction) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TextStickersAction(fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure the coroutine was resumed with is rethrown before the fetch starts.
        kotlin.ResultKt.throwOnFailure(result);
        // The fetch runs on the dispatcher this coroutine was started on; nothing here changes
        // threads.
        stickers.network.frg.TextStickersFragment.fetchTextStickers(fragment);
        return kotlin.Unit.INSTANCE;
    }
}
