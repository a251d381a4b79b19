/*
 * Wraps a Kotlin no-argument function as an AppBarConfiguration up-navigation listener, with no
 * variant switch. onNavigateUp returns the function's Boolean result, and equality and hash code
 * come from the wrapped function.
 */
package app.stickers.ui;

import stickers.network.frg.ChoosePackFragment;

public final class ChoosePackListener implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

  public final kotlin.jvm.functions.Function0 function;

  public ChoosePackListener(kotlin.jvm.functions.Function0 fallback) {
    this.function = fallback;
  }

  @Override
  public final boolean onNavigateUp() {
    return (Boolean) this.function.invoke();
  }

  @Override
  public final boolean equals(Object obj) {
    // Compares by delegate, so this also equals a BooleanSupplierWrapper over the same function.
    return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter) && kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
  }

  @Override
  public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final int hashCode() {
    return this.function.hashCode();
  }
}
