/*
 * Coroutine body that reports whether a sticker pack is present locally. It looks the pack up by
 * identifier through the loader and yields true if found, or false if not found or if the lookup
 * throws. Both outcomes are logged to Firebase Crashlytics, and a thrown error is also recorded as
 * an exception. invoke builds a fresh copy through create and runs it at once, so each call is
 * independent.
 */
package app.stickers.ui;

import android.content.Context;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import stickers.network.data.StickerPack;

@DebugMetadata(c = "stickers.network.frg.PacksFragment$isPackDownloaded$2$r$1", f = "PacksFragment.kt", l = {}, m = "invokeSuspend")
public final class PackDownloadCheck extends SuspendLambda implements Function2<Object, Object, Object>
{
    public Object scope;

    public final StickerPack pack;

    public final Context context;

    @Override
    public final Object invoke (Object obj, Object obj2)
    {
        return ((PackDownloadCheck) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create (Object obj, Continuation<?> continuation)
    {
        // Each create call yields a new instance with the same context and pack, and the caller's
        // continuation as its completion.
        PackDownloadCheck check = new PackDownloadCheck(context, continuation, pack);
        check.scope = obj;
        return (Continuation<Unit>) (Continuation) check;
    }

    @Override
    public final Object invokeSuspend (Object obj)
    {
        // Rethrows if the coroutine was resumed with a failure instead of starting normally.
        ResultKt.throwOnFailure(obj);
        Object result;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context ctx = context;
        StickerPack stickerPack = pack;
        // A lookup failure is caught and turned into a Result.Failure value instead of
        // propagating, and the branch below turns it into false.
        try
        {
            Intrinsics.checkNotNullExpressionValue(ctx, "it");
            StickerPack found = loader.StickerPackLoader.INSTANCE.findPack(ctx, stickerPack.getIdentifier());
            if(found!=null)
                found.getName();
            // On success, result holds a boxed Boolean; a found pack gives true.
            result = found != null;
        } catch (Throwable th)
        {
            result = ResultKt.createFailure(th);
        }
        boolean isSuccess = !(result instanceof Result.Failure);
        if(isSuccess)
        {
            boolean downloaded = ((Boolean) (Object) result).booleanValue();
            String str = "isPackDownloaded status is: " + downloaded;
            // Logging has its own guard, so a logging failure cannot change the returned status.
            try
            {
                FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                Intrinsics.checkNotNull(str);
                logger.log(str);
            } catch (Exception exception) { exception.printStackTrace(); }
            return downloaded;
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null)
        {
            error.printStackTrace();
            String str = kotlin.jvm.internal.Intrinsics.stringPlus("isPackDownloaded onFailure ", error.getMessage());
            try
            { FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance(); Intrinsics.checkNotNull(str); logger.log(str); }
            catch (Exception exception) { exception.printStackTrace(); }
            // On failure, the error text is logged first, then a marker line and the exception
            // itself are recorded; each step is guarded separately.
            try
            {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded");
                FirebaseCrashlytics.getInstance().recordException(error);
            } catch (Exception exception) { exception.printStackTrace(); }
            return Boolean.FALSE;
        }
        return isSuccess;
    }

    // Arity 2 matches the two arguments of invoke: the scope and the continuation.
    public PackDownloadCheck(Context context, Continuation completion, StickerPack pack)
    {
        super(2, completion);
        this.pack = pack;
        this.context = context;
    }
}
