package app.stickers.ui;

/**
 * Shared no-argument function that always returns Boolean.FALSE.
 */
public final class NoOpFalseLambda extends ag.m_2 implements zf.a_2 {
    public static final NoOpFalseLambda INSTANCE = new NoOpFalseLambda();

    public NoOpFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
