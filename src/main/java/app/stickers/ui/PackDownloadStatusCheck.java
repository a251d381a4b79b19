/*
 * A coroutine body that checks whether a given StickerPack can be found through
 * StickerPackLoader.findPack by its identifier, returning a Boolean. Both outcomes are logged to
 * Firebase Crashlytics. On success the status is logged. A caught error is printed, logged with
 * its message, recorded as an exception and turned into false. The context and pack are set at
 * construction and copied into each instance that create makes.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PacksPagingFragment$isPackDownloaded$2$r$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadStatusCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final StickerPack pack;
    // The receiver handed to create, held until the body runs.
    public Object scope;

    public PackDownloadStatusCheck(Context context, kotlin.coroutines.Continuation continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.context = context;
        this.pack = stickerPack;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // A fresh instance with the same context and pack is made for each start.
        PackDownloadStatusCheck packDownloadStatusCheck = new PackDownloadStatusCheck(this.context, continuation, this.pack);
        packDownloadStatusCheck.scope = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) packDownloadStatusCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Creates a new instance and runs its body immediately with Unit.
        return ((PackDownloadStatusCheck) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        // Stops at once if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Context context = this.context;
        StickerPack stickerPack = this.pack;
        try {
            // A null context fails this check; the exception is caught below, so the result is
            // false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it");
            StickerPack storedPack = loader.StickerPackLoader.INSTANCE.findPack(context, stickerPack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            // Not found is a normal success with the value false, not an error.
            result = storedPack != null;
        } catch (Throwable throwable) {
            result = kotlin.ResultKt.createFailure(throwable);
        }
        boolean succeeded = !(result instanceof kotlin.Result.Failure);
        if (succeeded) {
            boolean booleanValue = ((Boolean) result).booleanValue();
            // The log line reads, for example, "isPackDownloaded status is: true"; if logging
            // fails, the error is printed and the value is still returned.
            String message = "isPackDownloaded status is: " + booleanValue;
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNull(message);
                crashlytics.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(booleanValue);
        }
        Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (error == null) {
            return Boolean.valueOf(succeeded);
        }
        error.printStackTrace();
        // A null exception message appears as the text "null" in this line.
        String message = "isPackDownloaded onFailure " + error.getMessage();
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNull(message);
            crashlytics.log(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseCrashlytics.getInstance().log("isPackDownloaded");
            // The fixed tag is logged first, then the exception is recorded, each failure of these
            // calls being printed only.
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }
}
