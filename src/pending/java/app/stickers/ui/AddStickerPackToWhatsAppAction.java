package app.stickers.ui;

import stickers.network.frg.PackDetailsFragment;

/**
 * Coroutine body for adding the pack from PackDetailsFragment. It never suspends: it passes the
 * activity and fragment on and completes with of.n_2.a.
 */
@uf.e_2(c = "stickers.network.frg.PackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddStickerPackToWhatsAppAction extends uf.i_2 implements zf.p {

    public final androidx.fragment.app.v_2 activity;

    public final PackDetailsFragment fragment;

    public AddStickerPackToWhatsAppAction(androidx.fragment.app.v_2 activity, PackDetailsFragment packDetailsFragment, sf.d_2<? super AddStickerPackToWhatsAppAction> continuation) {
        super(2, (sf.d_2) continuation);
        this.activity = activity;
        this.fragment = packDetailsFragment;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        // Each create makes a fresh instance holding the same activity and fragment. invoke builds
        // one and runs it at once.
        return (sf.d_2<of.n_2>) (sf.d_2) new AddStickerPackToWhatsAppAction(this.activity, this.fragment, (sf.d_2) continuation);
    }

    @Override // zf.p
    public final Object invoke(Object obj, Object obj2) {
        return ((AddStickerPackToWhatsAppAction) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rd.b_2.P(obj);
        androidx.fragment.app.v_2 it = this.activity;
        c4.b_2.f(it, new m7.o_2(this.fragment));
        return of.n_2.a;
    }
}
