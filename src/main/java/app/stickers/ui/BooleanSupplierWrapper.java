/*
 * Adapts a Kotlin no-argument function to the Navigation AppBarConfiguration up-navigation
 * callback. onNavigateUp calls the wrapped function and uses its Boolean result as the answer.
 * Every variant value takes the same path in each method. Equality and hash code follow the
 * wrapped function, so two adapters over the same function compare equal.
 */
package app.stickers.ui;

public final class BooleanSupplierWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

  public final int variant;

  public final kotlin.jvm.functions.Function0 function;

  public BooleanSupplierWrapper(kotlin.jvm.functions.Function0 function0, int variant) {
    this.variant = variant;
    this.function = function0;
  }

  @Override
  public final boolean onNavigateUp() {
    switch (this.variant) {
      case 0:
        // The cast unboxes the result, so a function that returns null or a non-Boolean throws
        // here instead of answering.
        return (Boolean) this.function.invoke();
      default:
        return (Boolean) this.function.invoke();
    }
  }

  @Override
  public final boolean equals(Object obj) {
    switch (this.variant) {
      case 0:
        // Matches any object that implements both interfaces and has an equal delegate, so it can
        // also equal a ChoosePackListener built over the same function.
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter) && kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
      default:
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter) && kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
    }
  }

  @Override
  public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
    switch (this.variant) {
      case 0:
        return this.function;
      default:
        return this.function;
    }
  }

  @Override
  public final int hashCode() {
    switch (this.variant) {
      case 0:
        return this.function.hashCode();
      default:
        return this.function.hashCode();
    }
  }
}
