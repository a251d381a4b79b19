package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;
import stickers.network.frg.PackDetailsFragment;
import storage.PackStorage;

/**
 * Coroutine body that reports whether the pack named in the fragment's navigation arguments is
 * already stored locally.
 */
@uf.e_2(c = "stickers.network.frg.PackDetailsFragment$isPackDownloaded$2$r$1", f = "PackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDetailsDownloadCheck extends uf.i_2 implements zf.p {
    public final Context context;
    public Object scope;
    public final PackDetailsFragment fragment;

    public PackDetailsDownloadCheck(Context context, PackDetailsFragment packDetailsFragment, sf.d_2<? super PackDetailsDownloadCheck> continuation) {
        super(2, (sf.d_2) continuation);
        this.context = context;
        this.fragment = packDetailsFragment;
    }

    // Each run gets a fresh instance with the same context and fragment, and the scope object is
    // stored for invokeSuspend.
    @Override
    public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
        PackDetailsDownloadCheck packDetailsDownloadCheck = new PackDetailsDownloadCheck(this.context, this.fragment, (sf.d_2) continuation);
        packDetailsDownloadCheck.scope = obj;
        return (sf.d_2<of.n_2>) (sf.d_2) packDetailsDownloadCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PackDetailsDownloadCheck) (Object) create((qi.b0) obj, (sf.d_2) continuation)).invokeSuspend(of.n_2.a);
    }

    // Returns true when storage holds a pack with the same identifier. Any Throwable from the
    // lookup is caught, reported with the identifier, and turned into false.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        PackDetailsFragment packDetailsFragment = this.fragment;
        rd.b_2.P(obj);
        qi.b0 coroutineScope = (qi.b0) this.scope;
        Context context = this.context;
        try {
            String tag = PackStorage.TAG;
            ag.l_2.e(context, "it");
            int index = PackDetailsFragment.DEFAULT_INDEX;
            StickerPack storedPack = PackStorage.Companion.findPack(context, packDetailsFragment.getNavArgs().pack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            result = storedPack != null;
        } catch (Throwable throwable) {
            result = rd.b_2.p(throwable);
        }
        // A caught failure is a wrapper object rather than a Boolean, so this test separates
        // success from failure.
        boolean succeeded = !(result instanceof of.i_2.a_2);
        if (succeeded) {
            return ((Boolean) result).booleanValue();
        }
        Throwable error = of.i_2.a(result);
        // Here succeeded is false, so a failure without a Throwable also yields false.
        if (error == null) {
            return Boolean.valueOf(succeeded);
        }
        error.printStackTrace();
        int index = PackDetailsFragment.DEFAULT_INDEX;
        String message = "isPackDownloaded " + packDetailsFragment.getNavArgs().pack.getIdentifier();
        // Each reporting call has its own try, so one failing does not stop the next call or the
        // false result.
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
        error.getMessage();
        return Boolean.FALSE;
    }
}
