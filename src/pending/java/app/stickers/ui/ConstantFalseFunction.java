package app.stickers.ui;

/**
 * Function that always returns Boolean.FALSE. Share INSTANCE.
 */
public final class ConstantFalseFunction extends ag.m_2 implements zf.a_2 {
    public static final ConstantFalseFunction INSTANCE = new ConstantFalseFunction();

    public ConstantFalseFunction() {
        super(0);
    }

    @Override // zf.a_2
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
