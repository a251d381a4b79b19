/*
 * A shared singleton zero-argument function whose `invoke` always returns `Boolean.FALSE`.
 */
package app.stickers.ui;

public final class ConstantFalseFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConstantFalseFunction INSTANCE = new ConstantFalseFunction();

    public ConstantFalseFunction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
