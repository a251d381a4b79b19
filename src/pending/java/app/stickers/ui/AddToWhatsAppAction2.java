package app.stickers.ui;

import c4.b_2;
import stickers.network.data.StickerPack;

/**
 * Runs the add-to-WhatsApp step for the search screen. create copies the activity, fragment and
 * pack, so each invocation acts on the same pack.
 */
@uf.e_2(c = "stickers.network.frg.SearchFragment$addStickerPackToWhatsApp$1$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppAction2 extends uf.i_2 implements zf.p {
    public final androidx.fragment.app.v_2 activity;
    public final stickers.network.frg.SearchFragment fragment;
    public final StickerPack pack;

    public AddToWhatsAppAction2(androidx.fragment.app.v_2 activity, stickers.network.frg.SearchFragment fragment, StickerPack pack, sf.d_2<? super AddToWhatsAppAction2> completion) {
        super(2, (sf.d_2) completion);
        this.activity = activity;
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddToWhatsAppAction2) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new AddToWhatsAppAction2(activity, fragment, pack, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        // The callback gets both the fragment and the pack. The activity goes only to c4.b_2.f.
        b_2.f(this.activity, new com.applovin.exoplayer2.a.u_2(fragment, 6, pack));
        return of.n_2.a;
    }
}
