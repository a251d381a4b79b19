package app.stickers.ui;

import stickers.network.frg.AddToWhatsAppFragment;

/* compiled from: AddToWhatsAppFragment.kt */
@uf.e_2(c = "stickers.network.frg.AddToWhatsAppFragment$downloadPack$5$1$2", f = "AddToWhatsAppFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppDownloadCoroutine extends uf.i_2 implements zf.p {
    public final AddToWhatsAppFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddToWhatsAppDownloadCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
    }

    public AddToWhatsAppDownloadCoroutine(AddToWhatsAppFragment addToWhatsAppFragment, sf.d_2<? super AddToWhatsAppDownloadCoroutine> continuation) {
        super(2, (sf.d_2) continuation);
        fragment = addToWhatsAppFragment;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new AddToWhatsAppDownloadCoroutine(fragment, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        rd.b_2.P($result);

        int i = AddToWhatsAppFragment.DEFAULT_VALUE;
        AddToWhatsAppFragment addToWhatsAppFragment = fragment;

        // getDownloadedPack() and its pack must be non-null here, or this throws
        // NullPointerException.
        addToWhatsAppFragment.addPackToWhatsApp(addToWhatsAppFragment.getDownloadedPack().pack.getIdentifier(),
                addToWhatsAppFragment.getDownloadedPack().pack.getName());
        return of.n_2.a;
    }
}
