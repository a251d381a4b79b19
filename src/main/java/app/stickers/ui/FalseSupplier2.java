/*
 * A no-argument function whose shared INSTANCE returns Boolean.FALSE on every call.
 */
package app.stickers.ui;

public final class FalseSupplier2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FalseSupplier2 INSTANCE = new FalseSupplier2();

    public FalseSupplier2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
