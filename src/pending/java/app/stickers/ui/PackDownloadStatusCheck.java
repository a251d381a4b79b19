package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;
import storage.PackStorage;

/**
 * Coroutine body that reports whether the given pack is already stored locally, looked up by its
 * identifier.
 */
@uf.e_2(c = "stickers.network.frg.PacksPagingFragment$isPackDownloaded$2$r$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadStatusCheck extends uf.i_2 implements zf.p {
    public final Context context;
    public final StickerPack pack;
    public Object scope;

    public PackDownloadStatusCheck(Context context, sf.d_2 continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.context = context;
        this.pack = stickerPack;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        PackDownloadStatusCheck packDownloadStatusCheck = new PackDownloadStatusCheck(this.context, continuation, this.pack);
        packDownloadStatusCheck.scope = obj;
        return (sf.d_2<of.n_2>) (sf.d_2) packDownloadStatusCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PackDownloadStatusCheck) (Object) create((qi.b0) obj, (sf.d_2) continuation)).invokeSuspend(of.n_2.a);
    }

    // Reports the status message on success as well as on failure. Errors from the lookup are
    // caught and turned into false.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        rd.b_2.P(obj);
        qi.b0 coroutineScope = (qi.b0) this.scope;
        Context context = this.context;
        StickerPack stickerPack = this.pack;
        try {
            String tag = PackStorage.TAG;
            ag.l_2.e(context, "it");
            StickerPack storedPack = PackStorage.Companion.findPack(context, stickerPack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            result = storedPack != null;
        } catch (Throwable throwable) {
            result = rd.b_2.p(throwable);
        }
        boolean succeeded = !(result instanceof of.i_2.a_2);
        if (succeeded) {
            boolean booleanValue = ((Boolean) result).booleanValue();
            String message = "isPackDownloaded status is: " + booleanValue;
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                ag.l_2.c(message);
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(booleanValue);
        }
        Throwable error = of.i_2.a(result);
        if (error == null) {
            // Here succeeded is false, so a failure without a Throwable also yields false.
            return Boolean.valueOf(succeeded);
        }
        error.printStackTrace();
        String message = "isPackDownloaded onFailure " + error.getMessage();
        // Each reporting call has its own try, so one failing does not stop the rest or the false
        // result.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            ag.l_2.c(message);
            crashlytics.log(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseCrashlytics.getInstance().log("isPackDownloaded");
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }
}
