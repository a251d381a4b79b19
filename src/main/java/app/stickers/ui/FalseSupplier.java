/*
 * Shared no-argument Kotlin function that always returns Boolean.FALSE, with INSTANCE reused
 * rather than allocating one per use.
 */
package app.stickers.ui;

public final class FalseSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public static final FalseSupplier INSTANCE = new FalseSupplier();

  public FalseSupplier() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Boolean.FALSE;
  }
}
