package app.editor;

import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;
import stickers.network.util.Actions;

/**
 * Runs after a draw image's work succeeds. It marks the model as downloaded and selects its row.
 */
@uf.e_2(c = "stickers.network.maker.frg.EditorDrawFragment$downloadDrawImage$1$1", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadDrawImageJob extends uf.i_2 implements zf.p {

    public final DrawImageModel model;
    public final EditorDrawFragment fragment;
    public final int position;

    public DownloadDrawImageJob(
            DrawImageModel drawImageModel,
            EditorDrawFragment editorDrawFragment,
            int position,
            sf.d_2<? super DownloadDrawImageJob> continuation) {
        super(2, (sf.d_2) continuation);
        this.model = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadDrawImageJob) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        return (sf.d_2<of.n_2>) (sf.d_2) new DownloadDrawImageJob(model, fragment, position, (sf.d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rd.b_2.P(obj);
        DrawImageModel drawImageModel = this.model;
        // The flags are updated before selection, so the item is already marked downloaded when it
        // is selected.
        drawImageModel.setDownloading(false);
        drawImageModel.setDownloaded(true);
        EditorDrawFragment editorDrawFragment = fragment;
        // selectedPosition is cleared to -1 before onItemSelected runs, so no earlier selection is
        // left in place when position is selected.
        editorDrawFragment.selectedPosition = -1;
        editorDrawFragment.onItemSelected(position, Actions.SELECT);
        return of.n_2.a;
    }
}
