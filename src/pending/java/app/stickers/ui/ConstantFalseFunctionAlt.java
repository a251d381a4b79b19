package app.stickers.ui;

/**
 * Same as ConstantFalseFunction; FunctionBooleanWrapper accepts only this type.
 */
public final class ConstantFalseFunctionAlt extends ag.m_2 implements zf.a_2 {
    public static final ConstantFalseFunctionAlt INSTANCE = new ConstantFalseFunctionAlt();

    public ConstantFalseFunctionAlt() {
        super(0);
    }

    @Override // zf.a_2
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
