package app.stickers.ui;

/**
 * Stateless function of no arguments that always returns Boolean.FALSE. INSTANCE is the shared
 * copy.
 */
public final class DefaultFalseProvider extends ag.m_2 implements zf.a_2 {
    public static final DefaultFalseProvider INSTANCE = new DefaultFalseProvider();

    public DefaultFalseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
