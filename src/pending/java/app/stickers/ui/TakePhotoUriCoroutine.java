package app.stickers.ui;

import android.net.Uri;

import stickers.network.data.StickerPack;
import stickers.network.frg.PickerActionFragment;
import stickers.network.util.Actions;

/**
 * Opens the crop screen for the photo.
 */
@uf.e_2(c = "stickers.network.frg.PickerActionFragment$takePhoto$1$1$2", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class TakePhotoUriCoroutine extends uf.i_2 implements zf.p {

  public final Uri imageUri;

  public final PickerActionFragment fragment;

  public TakePhotoUriCoroutine(Uri uri, PickerActionFragment pickerActionFragment, sf.d_2<? super TakePhotoUriCoroutine> continuation) {
    super(2, (sf.d_2) continuation);
    this.imageUri = uri;
    this.fragment = pickerActionFragment;
  }

  @Override
  public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
    return (sf.d_2<of.n_2>) (sf.d_2) new TakePhotoUriCoroutine(this.imageUri, this.fragment, (sf.d_2) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((TakePhotoUriCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    rd.b_2.P(obj);
    Uri imageUri = this.imageUri;
    // A null URI skips navigation entirely and leaves the picker open.
    if (imageUri != null) {
      int i2 = PickerActionFragment.DEFAULT_VALUE;
      Actions action = this.fragment.getViewModel().action;
      StickerPack pack = this.fragment.getViewModel().pack;
      ag.l_2.f(imageUri, "imageUri");
      ag.l_2.f(action, "action");
      // The directions carry the URI together with the current action and pack from the view
      // model.
      PickerToCropDirections directions = new PickerToCropDirections(imageUri, action, pack);
      jb.b_2.g(this.fragment).o(directions);
    }

    return of.n_2.a;
  }
}
