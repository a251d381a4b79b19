package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;
import stickers.network.util.Actions;

/**
 * Runs after a draw image's work fails. It clears the downloading flag and refreshes that row,
 * leaving the downloaded flag unchanged.
 * If the pack is still the chosen item, the item chosen before it is chosen again: the brush goes
 * back to what it was.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.maker.frg.EditorDrawFragment$downloadDrawImage$1$2", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DrawImageRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DrawImageModel model;
    public final EditorDrawFragment fragment;
    public final int position;

    public DrawImageRefreshJob(DrawImageModel drawImageModel, EditorDrawFragment editorDrawFragment, int position, kotlin.coroutines.Continuation<? super DrawImageRefreshJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrawImageRefreshJob) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DrawImageRefreshJob(model, fragment, position, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        DrawImageModel drawImageModel = this.model;
        drawImageModel.setDownloading(false);
        RecyclerView.Adapter adapter = fragment.adapter;
        // The model is passed as the change payload, so an adapter that handles payloads can
        // rebind the row partially. Nothing happens when there is no adapter.
        if (adapter != null) adapter.notifyItemChanged(position, drawImageModel);
        if (fragment.selectedPosition == position) {
            fragment.selectedPosition = -1;
            fragment.onItemClick(fragment.previousPosition, Actions.SELECT);
        }
        return kotlin.Unit.INSTANCE;
    }
}
