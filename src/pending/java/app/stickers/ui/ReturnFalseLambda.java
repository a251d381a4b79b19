package app.stickers.ui;

/**
 * Shared no-argument function that always returns Boolean.FALSE.
 */
public final class ReturnFalseLambda extends ag.m_2 implements zf.a_2 {
    public static final ReturnFalseLambda INSTANCE = new ReturnFalseLambda();

    public ReturnFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
