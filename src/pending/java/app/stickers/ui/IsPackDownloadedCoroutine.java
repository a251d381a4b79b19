package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;
import storage.PackStorage;

/**
 * Reports whether a pack with this identifier is stored locally. Any failure in the lookup gives
 * false.
 */
@uf.e_2(c = "stickers.network.frg.NewPacksFragment$isPackDownloaded$2$r$1", f = "NewPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine extends uf.i_2 implements zf.p {
    public Object scope;
    public final Context context;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IsPackDownloadedCoroutine) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        qi.b0 coroutineScope = (qi.b0) this.scope;
        Context context = this.context;
        StickerPack stickerPack2 = this.pack;
        Object outcome;
        try {
            String str = PackStorage.tag;
            ag.l_2.e(context, "it");
            StickerPack packFromDB2 = PackStorage.PackRepository.findPack(context, stickerPack2.getIdentifier());
            if (packFromDB2 != null) {
                packFromDB2.getName();
            }
            // "Downloaded" means only that findPack returned a non-null pack.
            outcome = packFromDB2 != null;
        } catch (Throwable r0) {
            outcome = rd.b_2.p(r0);
        }
        boolean z = !(outcome instanceof of.i_2.a_2);
        if (z) {
            boolean isPackDownloaded = (Boolean) outcome;
            String message = "isPackDownloaded status is: " + isPackDownloaded;
            // Logging failures are caught, so they never change the returned status.
            try {
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                ag.l_2.c(message);
                logger.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isPackDownloaded;
        }
        Throwable it = of.i_2.a(outcome);
        if (it != null) {
            it.printStackTrace();
            // On failure the message is logged first, then the tag and the throwable. Each logging
            // step is guarded so its own failure cannot change the false result.
            String message = androidx.activity.o_2.f("isPackDownloaded onFailure ", it.getMessage());
            try {
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                ag.l_2.c(message);
                logger.log(message);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded");
                FirebaseCrashlytics.getInstance().recordException(it);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return Boolean.FALSE;
        }
        return z;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        // The constructor takes context, continuation, pack in that order, unlike the fields.
        IsPackDownloadedCoroutine isPackDownloadedCoroutine = new IsPackDownloadedCoroutine(this.context, completion, this.pack);
        isPackDownloadedCoroutine.scope = value;
        return (sf.d_2<of.n_2>) (sf.d_2) isPackDownloadedCoroutine;
    }

    public IsPackDownloadedCoroutine(Context context, sf.d_2 continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.context = context;
        this.pack = stickerPack;
    }
}
