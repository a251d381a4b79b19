/*
 * Coroutine body run on the main dispatcher once a draw image's background work has succeeded. It
 * marks the model as no longer downloading and as downloaded. It then clears the fragment's
 * selected position and calls onItemClick with SELECT for the image's row. create copies the
 * captured model, fragment and position into a fresh instance, and invoke builds one and runs
 * invokeSuspend with Unit.
 */
package app.editor;

import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;
import stickers.network.util.Actions;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.maker.frg.EditorDrawFragment$downloadDrawImage$1$1", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadDrawImageJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DrawImageModel model;
    public final EditorDrawFragment fragment;
    public final int position;

    public DownloadDrawImageJob(
            DrawImageModel drawImageModel,
            EditorDrawFragment editorDrawFragment,
            int position,
            kotlin.coroutines.Continuation<? super DownloadDrawImageJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.model = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadDrawImageJob) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DownloadDrawImageJob(model, fragment, position, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure; otherwise the passed value is not used.
        kotlin.ResultKt.throwOnFailure(obj);
        DrawImageModel drawImageModel = this.model;
        drawImageModel.setDownloading(false);
        drawImageModel.setDownloaded(true);
        EditorDrawFragment editorDrawFragment = fragment;
        // The selected position is cleared to -1 before onItemClick runs for this row, as
        // DrawImageRefreshJob also does before it reselects.
        editorDrawFragment.selectedPosition = -1;
        editorDrawFragment.onItemClick(position, Actions.SELECT);
        return kotlin.Unit.INSTANCE;
    }
}
