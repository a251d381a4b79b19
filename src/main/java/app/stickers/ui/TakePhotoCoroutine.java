/*
 * Suspend lambda that handles the result of a take-photo request in a PickerActionFragment. It
 * needs a photo path and a true result flag. With both, it turns the file into a FileProvider
 * content URI and passes it through toCachedUri. It then launches TakePhotoUriCoroutine on the
 * main dispatcher in the view lifecycle scope to move on. Otherwise it dismisses the fragment, but
 * only if its view binding still exists.
 */
package app.stickers.ui;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.io.File;

import stickers.network.frg.PickerActionFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PickerActionFragment$takePhoto$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class TakePhotoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final PickerActionFragment fragment;

  // Result flag of the capture; it must be non-null whenever a photo path is set, or invokeSuspend
  // throws.
  public final Boolean isTaken;

  public TakePhotoCoroutine(PickerActionFragment pickerActionFragment, Boolean bool, kotlin.coroutines.Continuation<? super TakePhotoCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.fragment = pickerActionFragment;
    this.isTaken = bool;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TakePhotoCoroutine(this.fragment, this.isTaken, (kotlin.coroutines.Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((TakePhotoCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    String str;
    kotlin.ResultKt.throwOnFailure(obj);
    // Cleared only when the fragment has no binding, so dismiss is skipped in that case.
    boolean hasBinding = true;
    if (this.fragment.currentPhotoPath != null) {
      Boolean isTaken = this.isTaken;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isTaken, "it");
      if (isTaken.booleanValue()) {
        Context context = this.fragment.requireContext();

        str = this.fragment.currentPhotoPath;
        if (str == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("currentPhotoPath");
          throw null;
        }
        // The file must lie under a path exposed by the provider with this authority, or
        // getUriForFile throws IllegalArgumentException.
        Uri androidUri = FileProvider.getUriForFile(context, "stickers.network.fileprovider", new File(str));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(androidUri, "p");
        // TakePhotoUriCoroutine checks this URI for null and navigates only when it is present.
        Uri uri = PickerActionFragment.toCachedUri(this.fragment, androidUri);
        // The view lifecycle scope cancels the launched job if the fragment's view is destroyed
        // before it runs.
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner());
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TakePhotoUriCoroutine(uri, this.fragment, null));
      } else {
        if (this.fragment.binding == null) {
          hasBinding = false;
        }
        if (hasBinding) {
          this.fragment.dismiss();
        }
      }
    } else {
      if (this.fragment.binding == null) {
        hasBinding = false;
      }
      if (hasBinding) {
        this.fragment.dismiss();
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
