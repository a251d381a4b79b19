package app.stickers.ui;

/**
 * Starts fetchTextStickers for the fragment. create ignores the scope value, so only the fragment
 * is carried into each new instance. The result is always unit.
 */
@uf.e_2(c = "stickers.network.frg.TextStickersFragment$onViewCreated$1$1", f = "TextStickersFragment.kt", l = {}, m = "invokeSuspend")
public final class TextStickersAction extends uf.i_2 implements zf.p {
    public final stickers.network.frg.TextStickersFragment fragment;

    public TextStickersAction(stickers.network.frg.TextStickersFragment fragment, sf.d_2<? super TextStickersAction> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TextStickersAction) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new TextStickersAction(fragment, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        stickers.network.frg.TextStickersFragment.fetchTextStickers(fragment);
        return of.n_2.a;
    }
}
