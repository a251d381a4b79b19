package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.PacksPagingFragment;

/**
 * Coroutine body for adding a given pack from PacksPagingFragment. It passes the activity on,
 * along with the pack and fragment together, then completes without suspending.
 */
@uf.e_2(c = "stickers.network.frg.PacksPagingFragment$addStickerPackToWhatsApp$1$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppWithPackAction extends uf.i_2 implements zf.p {

    public final StickerPack pack;

    public final PacksPagingFragment fragment;

    public final androidx.fragment.app.v_2 activity;

    public AddPackToWhatsAppWithPackAction(androidx.fragment.app.v_2 activity, StickerPack stickerPack, PacksPagingFragment packsPagingFragment, sf.d_2<? super AddPackToWhatsAppWithPackAction> continuation) {
        super(2, (sf.d_2) continuation);
        this.activity = activity;
        this.pack = stickerPack;
        this.fragment = packsPagingFragment;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        // create copies all three captured references into a new instance. invoke builds one and
        // runs it at once.
        return (sf.d_2<of.n_2>) (sf.d_2) new AddPackToWhatsAppWithPackAction(this.activity, this.pack, this.fragment, (sf.d_2) continuation);
    }

    @Override // zf.p
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPackToWhatsAppWithPackAction) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        rd.b_2.P(obj);
        androidx.fragment.app.v_2 it = this.activity;
        c4.b_2.f(it, new com.applovin.exoplayer2.a.u_2(this.pack, 5, this.fragment));
        return of.n_2.a;
    }
}
