package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument function that always returns Boolean.FALSE. INSTANCE is a shared copy.
 */
public final class ConstantFalseSupplier extends Lambda implements Function0 {
    public static final ConstantFalseSupplier INSTANCE = new ConstantFalseSupplier();
    public ConstantFalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
