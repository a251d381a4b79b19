/*
 * Kotlin suspend lambda that closes the progress dialog of a MyPacksFragment. create makes a fresh
 * instance bound to the same fragment and a new continuation. invoke builds that instance and runs
 * its body at once. invokeSuspend does its work without suspending and returns Unit.
 */
package app.stickers.ui;

import stickers.network.frg.MyPacksFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$6", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final MyPacksFragment fragment;

  public DismissProgressCoroutine(MyPacksFragment myPacksFragment, kotlin.coroutines.Continuation<? super DismissProgressCoroutine> continuation) {
    super(2, (kotlin.coroutines.Continuation) continuation);
    this.fragment = myPacksFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DismissProgressCoroutine(this.fragment, (kotlin.coroutines.Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((DismissProgressCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure, before any UI is touched.
    kotlin.ResultKt.throwOnFailure(obj);
    int i2 = MyPacksFragment.DEFAULT_FLAGS;
    MyPacksFragment myPacksFragment = this.fragment;
    try {
      // The dialog is dismissed only while the fragment still holds its view binding. Any
      // exception from dismissing is swallowed, so closing the dialog never fails the coroutine.
      if (myPacksFragment.binding != null) {
        androidx.appcompat.app.AlertDialog progressDialog = myPacksFragment.progressDialog;
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    } catch (Exception unused) {
    }
    return kotlin.Unit.INSTANCE;
  }
}
