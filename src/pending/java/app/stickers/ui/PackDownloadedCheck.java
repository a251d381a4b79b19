package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;
import storage.PackStorage;

/* compiled from: FavPacksFragment.kt */
@uf.e_2(c = "stickers.network.frg.FavPacksFragment$isPackDownloaded$2$r$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadedCheck extends uf.i_2 implements zf.p {
    public Object scope;
    public final Context context;
    public final StickerPack pack;

    public PackDownloadedCheck(Context context2, sf.d_2 continuation, StickerPack stickerPack) {
        super(2, continuation);
        context = context2;
        pack = stickerPack;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        PackDownloadedCheck packDownloadedCheck = new PackDownloadedCheck(context, completion, pack);
        packDownloadedCheck.scope = value;
        return (sf.d_2<of.n_2>) (sf.d_2) packDownloadedCheck;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PackDownloadedCheck) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        rd.b_2.P($result);
        qi.b0 coroutineScope = (qi.b0) scope;
        Context context = this.context;
        StickerPack stickerPack = pack;
        Object result;
        try {
            String tag = PackStorage.TAG;
            // The pack counts as downloaded when local storage knows it
            StickerPack storedPack = PackStorage.PackRepository.findPack(context, stickerPack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            result = storedPack != null;
        } catch (Throwable t) {
            result = rd.b_2.p(t);
        }
        boolean isSuccess = !(result instanceof of.i_2.a_2);
        if (isSuccess) {
            boolean downloaded = (Boolean) result;
            String message = "isPackDownloaded status is: " + downloaded;
            // Logging errors are only printed, so they never change the returned status.
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return downloaded;
        }
        Throwable error = of.i_2.a(result);
        if (error != null) {
            error.printStackTrace();
            String message = androidx.activity.o_2.f("isPackDownloaded onFailure ", error.getMessage());
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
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
            // A failed lookup is reported as "not downloaded" rather than thrown.
            return Boolean.FALSE;
        }
        return isSuccess;
    }
}
