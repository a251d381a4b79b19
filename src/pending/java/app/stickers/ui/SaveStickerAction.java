package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Build;

import c4.b_2;
import m7.m_2;

/**
 * Handles the save button on the sticker details screen.
 */
@uf.e_2(c = "stickers.network.frg.StickerDetailsFragment$onViewCreated$5$1", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveStickerAction extends uf.i_2 implements zf.p {
    public final stickers.network.frg.StickerDetailsFragment fragment;

    public SaveStickerAction(stickers.network.frg.StickerDetailsFragment fragment, sf.d_2<? super SaveStickerAction> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveStickerAction) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new SaveStickerAction(fragment, (sf.d_2) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        stickers.network.frg.StickerDetailsFragment stickerDetailsFragment = fragment;
        rd.b_2.P(result);
        try {
            // Logging the event has its own catch, so a logging failure never stops the save.
            try {
                FirebaseCrashlytics.getInstance().log("saveButton");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Below API 29 the storage permission is required first. Without it, permission is
            // requested and this run ends without saving. From API 29 on, no check is made.
            if (Build.VERSION.SDK_INT < 29 && !stickers.network.frg.StickerDetailsFragment.hasStoragePermission(stickerDetailsFragment)) {
                stickers.network.frg.StickerDetailsFragment.requestStoragePermission(stickerDetailsFragment);
                return of.n_2.a;
            }
            b_2.f(stickerDetailsFragment.b0(), new m_2(stickerDetailsFragment));
            return of.n_2.a;
        } catch (Exception e2) {
            int unused = stickers.network.frg.StickerDetailsFragment.ZERO_CONSTANT;
            stickerDetailsFragment.showToastDialog(stickers.network.R.string.error_saving_file, 2500L);
            return of.n_2.a;
        }
    }
}
