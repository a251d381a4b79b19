package app.stickers.ui;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.io.File;

import stickers.network.frg.PickerActionFragment;

/**
 * Handles the camera result. With no photo path, or isTaken false, it only calls k0, and only
 * while binding is non-null.
 */
@uf.e_2(c = "stickers.network.frg.PickerActionFragment$takePhoto$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class TakePhotoCoroutine extends uf.i_2 implements zf.p {

  public final PickerActionFragment fragment;

  public final Boolean isTaken;

  public TakePhotoCoroutine(PickerActionFragment pickerActionFragment, Boolean bool, sf.d_2<? super TakePhotoCoroutine> continuation) {
    super(2, (sf.d_2) continuation);
    this.fragment = pickerActionFragment;
    this.isTaken = bool;
  }

  @Override
  public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
    return (sf.d_2<of.n_2>) (sf.d_2) new TakePhotoCoroutine(this.fragment, this.isTaken, (sf.d_2) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((TakePhotoCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    String str;
    rd.b_2.P(obj);
    boolean hasBinding = true;
    if (this.fragment.currentPhotoPath != null) {
      Boolean isTaken = this.isTaken;
      ag.l_2.e(isTaken, "it");
      if (isTaken.booleanValue()) {
        Context context = this.fragment.c0();

        // Read again from the field; a null here throws instead of building a file.
        str = this.fragment.currentPhotoPath;
        if (str == null) {
          ag.l_2.l("currentPhotoPath");
          throw null;
        }
        Uri androidUri = FileProvider.b(context, new File(str));
        ag.l_2.e(androidUri, "p");
        // Navigation uses the cached copy of the photo, not the provider URI.
        Uri uri = PickerActionFragment.toCachedUri(this.fragment, androidUri);
        LifecycleCoroutineScopeImpl lifecycleScope = a3.n_2.m(this.fragment.y());
        kotlinx.coroutines.scheduling.c_2 defaultScheduler = qi.k0_2.a;
        // The next step runs in the view lifecycle scope from y(), so it belongs to the fragment's
        // view.
        b2.x_2.h(lifecycleScope, kotlinx.coroutines.internal.k_2.a, 0, new TakePhotoUriCoroutine(uri, this.fragment, null), 2);
      } else {
        if (this.fragment.binding == null) {
          hasBinding = false;
        }
        if (hasBinding) {
          this.fragment.k0(false, false);
        }
      }
    } else {
      if (this.fragment.binding == null) {
        hasBinding = false;
      }
      if (hasBinding) {
        this.fragment.k0(false, false);
      }
    }
    return of.n_2.a;
  }
}
