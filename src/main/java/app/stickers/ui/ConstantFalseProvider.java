package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantFalseProvider extends Lambda implements Function0 {

    /**
     * Zero-argument function that always returns Boolean.FALSE. INSTANCE is a shared copy.
     */
    public static final ConstantFalseProvider INSTANCE = new ConstantFalseProvider();
    public ConstantFalseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
