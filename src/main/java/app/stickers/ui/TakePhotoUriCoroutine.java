/*
 * Suspend lambda that moves from the picker to the crop screen for a captured image. With a
 * non-null URI it reads the action and pack from the fragment's view model and builds
 * PickerToCropDirections from them. It then navigates with the fragment's NavController. A null
 * URI leaves the screen unchanged. create rebinds the same URI and fragment to a new continuation.
 */
package app.stickers.ui;

import android.net.Uri;

import stickers.network.data.StickerPack;
import stickers.network.frg.PickerActionFragment;
import stickers.network.util.Actions;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PickerActionFragment$takePhoto$1$1$2", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class TakePhotoUriCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final Uri imageUri;

  public final PickerActionFragment fragment;

  public TakePhotoUriCoroutine(Uri uri, PickerActionFragment pickerActionFragment, kotlin.coroutines.Continuation<? super TakePhotoUriCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.imageUri = uri;
    this.fragment = pickerActionFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TakePhotoUriCoroutine(this.imageUri, this.fragment, (kotlin.coroutines.Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((TakePhotoUriCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    Uri imageUri = this.imageUri;
    if (imageUri != null) {
      int i2 = PickerActionFragment.DEFAULT_VALUE;
      Actions action = this.fragment.getViewModel().action;
      StickerPack pack = this.fragment.getViewModel().pack;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUri, "imageUri");
      // A null action throws before any navigation; pack is passed on without a null check.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
      PickerToCropDirections directions = new PickerToCropDirections(imageUri, action, pack);
      // navigate throws IllegalArgumentException if the current destination has no matching action
      // for these directions.
      androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(directions);
    }

    return kotlin.Unit.INSTANCE;
  }
}
