package app.stickers.ui;

import stickers.network.frg.MyPacksFragment;

@uf.e_2(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$6", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class DismissProgressCoroutine extends uf.i_2 implements zf.p {

  public final MyPacksFragment fragment;

  public DismissProgressCoroutine(MyPacksFragment myPacksFragment, sf.d_2<? super DismissProgressCoroutine> continuation) {
    super(2, (sf.d_2) continuation);
    this.fragment = myPacksFragment;
  }

  @Override
  public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
    return (sf.d_2<of.n_2>) (sf.d_2) new DismissProgressCoroutine(this.fragment, (sf.d_2) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((DismissProgressCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    rd.b_2.P(obj);
    int i2 = MyPacksFragment.DEFAULT_FLAGS;
    MyPacksFragment myPacksFragment = this.fragment;
    try {
      // With no binding or no dialog, nothing happens.
      if (myPacksFragment.binding != null) {
        g.s_2 progressDialog = myPacksFragment.progressDialog;
        if (progressDialog != null) {
          // Any exception from dismissing is ignored, and the coroutine still completes normally.
          progressDialog.dismiss();
        }
      }
    } catch (Exception unused) {
    }
    return of.n_2.a;
  }
}
