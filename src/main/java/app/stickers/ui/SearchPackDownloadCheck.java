/*
 * Suspend lambda that reports whether a sticker pack is present by looking it up through
 * StickerPackLoader with the captured context and the pack's identifier. The lookup result, or any
 * throwable it raises, is held as a Kotlin Result-style value. On success the status is logged to
 * Crashlytics and returned. On failure the error is printed, logged and recorded to Crashlytics,
 * and the answer is false. create stores the incoming coroutine scope on the new instance.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.SearchFragment$isPackDownloaded$2$r$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchPackDownloadCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  // Set by create to the scope the lambda runs in.
  public Object scope;

  public final Context context;

  public final StickerPack stickerPack;

  public SearchPackDownloadCheck(Context context, kotlin.coroutines.Continuation continuation, StickerPack stickerPack) {
    super(2, continuation);
    this.context = context;
    this.stickerPack = stickerPack;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    SearchPackDownloadCheck check = new SearchPackDownloadCheck(this.context, continuation, this.stickerPack);
    check.scope = obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) check;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SearchPackDownloadCheck) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object result;
    kotlin.ResultKt.throwOnFailure(obj);
    kotlinx.coroutines.CoroutineScope coroutine = (kotlinx.coroutines.CoroutineScope) this.scope;
    Context context = this.context;
    StickerPack stickerPack = this.stickerPack;
    try {
      StickerPack pack = loader.StickerPackLoader.INSTANCE.findPack(context, stickerPack.getIdentifier());
      if (pack != null) {
        // The returned name is discarded, but a pack that throws here counts as a failure through
        // the catch below.
        pack.getName();
      }
      // A found pack gives true and a null lookup gives false; neither of these is a failure.
      result = pack != null;
    } catch (Throwable th) {
      result = kotlin.ResultKt.createFailure(th);
    }
    boolean success = !(result instanceof kotlin.Result.Failure);
    if (success) {
      boolean booleanValue = (Boolean) result;
      String message = "isPackDownloaded status is: " + booleanValue;
      // Crashlytics errors are printed and ignored, so logging never changes the returned value.
      try {
        FirebaseCrashlytics.getInstance().log(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return booleanValue;
    }
    // In this branch result is always a Failure, so the exception is non-null.
    Throwable throwable = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
    if (throwable != null) {
      throwable.printStackTrace();
      String message2 = kotlin.jvm.internal.Intrinsics.stringPlus("isPackDownloaded onFailure ", throwable.getMessage());
      try {
        FirebaseCrashlytics.getInstance().log(message2);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      try {
        // Adds a breadcrumb and then records the throwable as a non-fatal report.
        FirebaseCrashlytics.getInstance().log("isPackDownloaded");
        FirebaseCrashlytics.getInstance().recordException(throwable);
      } catch (Exception e4) {
        e4.printStackTrace();
      }
      // Any lookup failure is reported as not downloaded.
      return Boolean.FALSE;
    }
    return success;
  }
}
