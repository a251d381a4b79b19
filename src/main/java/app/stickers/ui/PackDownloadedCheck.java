/*
 * Coroutine body that answers whether a sticker pack is stored locally, by asking
 * StickerPackLoader for a pack with the same identifier. The lookup is wrapped in a Kotlin
 * Result-style value: a found pack gives true, no pack gives false, and a thrown error is logged
 * and recorded to Crashlytics before false is returned. An exception from the lookup therefore
 * never reaches the caller.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;

/* compiled from: FavPacksFragment.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.FavPacksFragment$isPackDownloaded$2$r$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadedCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Holds the scope passed to create(); invokeSuspend() reads it back as a CoroutineScope.
    public Object scope;
    public final Context context;
    public final StickerPack pack;

    public PackDownloadedCheck(Context context2, kotlin.coroutines.Continuation continuation, StickerPack stickerPack) {
        super(2, continuation);
        context = context2;
        pack = stickerPack;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each create() builds a new instance with the same context and pack, storing the incoming
        // value as that instance's scope.
        PackDownloadedCheck packDownloadedCheck = new PackDownloadedCheck(context, completion, pack);
        packDownloadedCheck.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) packDownloadedCheck;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PackDownloadedCheck) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        Context context = this.context;
        StickerPack stickerPack = pack;
        Object result;
        try {
            // The pack counts as downloaded when local storage knows it
            StickerPack storedPack = loader.StickerPackLoader.INSTANCE.findPack(context, stickerPack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            result = storedPack != null;
        } catch (Throwable t) {
            // Catching Throwable turns any lookup error into a failure value instead of letting it
            // end the coroutine.
            result = kotlin.ResultKt.createFailure(t);
        }
        boolean isSuccess = !(result instanceof kotlin.Result.Failure);
        if (isSuccess) {
            boolean downloaded = (Boolean) result;
            // For example a stored pack logs "isPackDownloaded status is: true"; the log call sits
            // in its own try so a Crashlytics problem cannot change the answer.
            String message = "isPackDownloaded status is: " + downloaded;
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return downloaded;
        }
        Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (error != null) {
            error.printStackTrace();
            // An error with message m produces the log line "isPackDownloaded onFailure m"; the
            // exception itself is then recorded as a non-fatal report.
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("isPackDownloaded onFailure ", error.getMessage());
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
            // A failed lookup reads as not downloaded.
            return Boolean.FALSE;
        }
        return isSuccess;
    }
}
