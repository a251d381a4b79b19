package app.stickers.ui;

/**
 * Per-pack step of the pack migration: makes sure the pack's tray icon exists.
 */
@uf.e_2(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class InstallPackTask extends uf.i_2 implements zf.p {
    public final stickers.network.data.StickerPack pack;
    public final stickers.network.frg.MyPacksFragment fragment;

    public InstallPackTask(stickers.network.data.StickerPack pack, stickers.network.frg.MyPacksFragment fragment, sf.d_2<? super InstallPackTask> completion) {
        super(2, (sf.d_2) completion);
        this.pack = pack;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InstallPackTask) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new InstallPackTask(pack, fragment, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        // Any Exception from ensureTrayIcon is swallowed, so this task always finishes with unit
        // for that pack. Errors still propagate.
        try {
            stickers.network.util2.PacksManager.INSTANCE.ensureTrayIcon(fragment.c0(), pack);
        } catch (Exception e) {
        }
        return of.n_2.a;
    }
}
