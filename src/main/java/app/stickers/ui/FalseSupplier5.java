/*
 * Zero-argument function that always returns false, shared through the single INSTANCE built in
 * the static initializer.
 */
package app.stickers.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FalseSupplier5 extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier5 INSTANCE;

    public FalseSupplier5() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }

    static {
        FalseSupplier5 falseSupplier5 = new FalseSupplier5();
        INSTANCE = falseSupplier5;
    }
}
