package app.stickers.ui;

import java.util.ArrayList;

import stickers.network.db.StickersAppDatabase;

/**
 * Reads the stored packs and starts the tray image load only when there is at least one pack.
 */
@uf.e_2(c = "stickers.network.frg.FavCatsFragment$onViewCreated$3$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class FavCatsObserver2 extends uf.i_2 implements zf.p {
    public final stickers.network.frg.FavCatsFragment fragment;

    public FavCatsObserver2(stickers.network.frg.FavCatsFragment fragment, sf.d_2<? super FavCatsObserver2> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FavCatsObserver2) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new FavCatsObserver2(fragment, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        ArrayList packs = ((StickersAppDatabase) fragment.appDatabase.getValue()).stickerDao().getStickerFileNames();
        // TrayImageLoader picks a single pack out of the list it is given. An empty list therefore
        // starts no load at all.
        if (!packs.isEmpty()) {
            TrayImageLoader trayImageLoader = new TrayImageLoader(fragment, packs, null);
            // unused read of the default dispatcher
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = qi.k0_2.a;
            b2.x_2.h(a3.n_2.m(fragment.y()), kotlinx.coroutines.internal.k_2.a, 0, trayImageLoader, 2);
        }
        return of.n_2.a;
    }
}
