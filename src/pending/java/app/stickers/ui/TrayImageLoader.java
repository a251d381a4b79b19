package app.stickers.ui;

import java.util.List;

import stickers.network.data.GlideApp;

/**
 * Loads one pack's tray image into the binding's trayImage view. It first tries the pack's tray
 * URL, then the same URL after swapCdnHost, and finally the load_error drawable.
 */
@uf.e_2(c = "stickers.network.frg.FavCatsFragment$onViewCreated$3$1$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class TrayImageLoader extends uf.i_2 implements zf.p {
    public final stickers.network.frg.FavCatsFragment fragment;
    public final List<stickers.network.data.StickerPack> packs;

    public TrayImageLoader(stickers.network.frg.FavCatsFragment fragment, List<stickers.network.data.StickerPack> packs, sf.d_2<? super TrayImageLoader> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
        this.packs = packs;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrayImageLoader) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new TrayImageLoader(fragment, packs, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        // The pack lookup runs twice, so both URLs come from the same pack only while the list
        // stays unchanged.
        GlideApp.with(fragment).load(pf.s_2.e0(packs).getTrayImageUrl()).error((com.bumptech.glide.k_2) com.bumptech.glide.c_2.i(fragment).load(stickers.network.frg.FavCatsFragment.swapCdnHost(fragment, pf.s_2.e0(packs).getTrayImageUrl())).error(stickers.network.R.drawable.load_error)).into(fragment.binding.trayImage);
        return of.n_2.a;
    }
}
