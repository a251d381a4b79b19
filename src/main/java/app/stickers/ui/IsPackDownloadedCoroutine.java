/*
 * Checks whether a sticker pack is already on the device by looking up its identifier with
 * StickerPackLoader.findPack, and returns the answer as a Boolean. The lookup runs inside a result
 * wrapper: a found pack gives true and a missing one false. Any throwable gives false after its
 * stack trace is printed and it is logged and recorded with Crashlytics. Each Crashlytics call
 * sits in its own try, so a logging failure never changes the returned value.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.NewPacksFragment$isPackDownloaded$2$r$1", f = "NewPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class IsPackDownloadedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    // This must be non-null; otherwise the check below throws and the failure path runs.
    public final Context context;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IsPackDownloadedCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Context context = this.context;
        StickerPack stickerPack2 = this.pack;
        Object outcome;
        try {
            // A null context throws here, and the catch turns it into a failure result instead of
            // letting it escape.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it");
            StickerPack packFromDB2 = loader.StickerPackLoader.INSTANCE.findPack(context, stickerPack2.getIdentifier());
            if (packFromDB2 != null) {
                packFromDB2.getName();
            }
            // Stores a boxed Boolean, the success case that the instanceof test below tells apart
            // from a Result.Failure.
            outcome = packFromDB2 != null;
        } catch (Throwable r0) {
            outcome = kotlin.ResultKt.createFailure(r0);
        }
        // Result.Failure is the only non-Boolean outcome, so when z is true the outcome is safe to
        // cast.
        boolean z = !(outcome instanceof kotlin.Result.Failure);
        if (z) {
            boolean isPackDownloaded = (Boolean) outcome;
            // For example, a found pack logs "isPackDownloaded status is: true".
            String message = "isPackDownloaded status is: " + isPackDownloaded;
            try {
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNull(message);
                logger.log(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isPackDownloaded;
        }
        Throwable it = (outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null);
        if (it != null) {
            it.printStackTrace();
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("isPackDownloaded onFailure ", it.getMessage());
            try {
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNull(message);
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
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // The new instance copies the context and the pack and keeps the given scope.
        IsPackDownloadedCoroutine isPackDownloadedCoroutine = new IsPackDownloadedCoroutine(this.context, completion, this.pack);
        isPackDownloadedCoroutine.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) isPackDownloadedCoroutine;
    }

    public IsPackDownloadedCoroutine(Context context, kotlin.coroutines.Continuation continuation, StickerPack stickerPack) {
        super(2, continuation);
        this.context = context;
        this.pack = stickerPack;
    }
}
