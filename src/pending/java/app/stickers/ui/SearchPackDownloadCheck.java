package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import app.stickers.storage.PackRepository;
import stickers.network.data.StickerPack;

/**
 * Coroutine body that reports whether the given pack is found locally; the result is true or
 * false.
 */
@uf.e_2(c = "stickers.network.frg.SearchFragment$isPackDownloaded$2$r$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchPackDownloadCheck extends uf.i_2 implements zf.p {

  public Object scope;

  public final Context context;

  public final StickerPack stickerPack;

  public SearchPackDownloadCheck(Context context, sf.d_2 continuation, StickerPack stickerPack) {
    super(2, continuation);
    this.context = context;
    this.stickerPack = stickerPack;
  }

  @Override
  public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
    SearchPackDownloadCheck check = new SearchPackDownloadCheck(this.context, continuation, this.stickerPack);
    check.scope = obj;
    return (sf.d_2<of.n_2>) (sf.d_2) check;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SearchPackDownloadCheck) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object result;
    rd.b_2.P(obj);
    qi.b0 coroutine = (qi.b0) this.scope;
    Context context = this.context;
    StickerPack stickerPack = this.stickerPack;
    try {
      String tag = PackRepository.TAG;
      // The pack counts as present whenever findPack returns non-null; any exception is kept as a
      // failure value instead of escaping.
      StickerPack pack = PackRepository.Companion.findPack(context, stickerPack.getIdentifier());
      if (pack != null) {
        pack.getName();
      }
      result = pack != null;
    } catch (Throwable th) {
      result = rd.b_2.p(th);
    }
    boolean success = !(result instanceof of.i_2.a_2);
    if (success) {
      boolean booleanValue = (Boolean) result;
      String message = "isPackDownloaded status is: " + booleanValue;
      // A logging error is printed and does not change the returned status.
      try {
        FirebaseCrashlytics.getInstance().log(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return booleanValue;
    }
    Throwable throwable = of.i_2.a(result);
    if (throwable != null) {
      throwable.printStackTrace();
      String message2 = androidx.activity.o_2.f("isPackDownloaded onFailure ", throwable.getMessage());
      try {
        FirebaseCrashlytics.getInstance().log(message2);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      try {
        FirebaseCrashlytics.getInstance().log("isPackDownloaded");
        FirebaseCrashlytics.getInstance().recordException(throwable);
      } catch (Exception e4) {
        e4.printStackTrace();
      }
      return Boolean.FALSE;
    }
    // Only reached for a failure with no throwable, and then returns false.
    return success;
  }
}
