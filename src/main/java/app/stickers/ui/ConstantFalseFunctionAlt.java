/*
 * A shared singleton zero-argument function that always returns `Boolean.FALSE`.
 * `FunctionBooleanWrapper` accepts this type.
 */
package app.stickers.ui;

public final class ConstantFalseFunctionAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConstantFalseFunctionAlt INSTANCE = new ConstantFalseFunctionAlt();

    public ConstantFalseFunctionAlt() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
