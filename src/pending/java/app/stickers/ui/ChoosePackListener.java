package app.stickers.ui;

import stickers.network.frg.ChoosePackFragment;

/**
 * Adapts a zero-argument function to a boolean callback.
 */
public final class ChoosePackListener implements w1.a_2.a_3, ag.f_2 {

  public final zf.a_2 function;

  public ChoosePackListener(ChoosePackFragment.NavigateUpFallback fallback) {
    this.function = fallback;
  }

  @Override
  public final boolean b() {
    // A null result from the function fails on unboxing.
    return (Boolean) this.function.invoke();
  }

  @Override
  public final boolean equals(Object obj) {
    // Equality goes by the wrapped function, so two wrappers around one function are equal, and
    // hashCode agrees.
    return (obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2) && ag.l_2.a(this.function, ((ag.f_2) obj).a());
  }

  @Override
  public final zf.a_2 a() {
    return this.function;
  }

  @Override
  public final int hashCode() {
    return this.function.hashCode();
  }
}
