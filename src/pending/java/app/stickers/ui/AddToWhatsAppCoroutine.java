package app.stickers.ui;

import androidx.fragment.app.FragmentActivity;

import stickers.network.data.StickerPack;
import stickers.network.frg.NewPacksFragment;
import whatsapp.WhatsAppHelper;

/* compiled from: NewPacksFragment.kt */
@uf.e_2(c = "stickers.network.frg.NewPacksFragment$addStickerPackToWhatsApp$1$1", f = "NewPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppCoroutine extends uf.i_2 implements zf.p {
    public final FragmentActivity activity;
    public final NewPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddToWhatsAppCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    public AddToWhatsAppCoroutine(FragmentActivity fragmentActivity, NewPacksFragment newPacksFragment, StickerPack stickerPack, sf.d_2<? super AddToWhatsAppCoroutine> continuation) {
        super(2, (sf.d_2) continuation);
        activity = fragmentActivity;
        fragment = newPacksFragment;
        pack = stickerPack;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new AddToWhatsAppCoroutine(activity, fragment, pack, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        rd.b_2.P($result);
        FragmentActivity fragmentActivity = activity;
        // The fragment and pack captured at construction are the ones sent to WhatsApp.
        WhatsAppHelper.check(fragmentActivity, new AddToWhatsAppAction(fragment, pack));
        return of.n_2.a;
    }
}
