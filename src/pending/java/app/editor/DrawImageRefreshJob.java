package app.editor;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;

/**
 * Runs after a draw image's work fails. It clears the downloading flag and refreshes that row,
 * leaving the downloaded flag unchanged.
 */
@uf.e_2(c = "stickers.network.maker.frg.EditorDrawFragment$downloadDrawImage$1$2", f = "EditorDrawFragment.kt", l = {}, m = "invokeSuspend")
public final class DrawImageRefreshJob extends uf.i_2 implements zf.p {

    public final DrawImageModel model;
    public final EditorDrawFragment fragment;
    public final int position;

    public DrawImageRefreshJob(DrawImageModel drawImageModel, EditorDrawFragment editorDrawFragment, int position, sf.d_2<? super DrawImageRefreshJob> continuation) {
        super(2, (sf.d_2) continuation);
        this.model = drawImageModel;
        this.fragment = editorDrawFragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrawImageRefreshJob) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        return (sf.d_2<of.n_2>) (sf.d_2) new DrawImageRefreshJob(model, fragment, position, (sf.d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rd.b_2.P(obj);
        DrawImageModel drawImageModel = this.model;
        drawImageModel.setDownloading(false);
        RecyclerView.Adapter adapter = fragment.adapter;
        // The model is passed as the change payload, so an adapter that handles payloads can
        // rebind the row partially. Nothing happens when there is no adapter.
        if (adapter != null) adapter.notifyItemChanged(position, drawImageModel);
        return of.n_2.a;
    }
}
