package app.stickers.ui;

/**
 * Stateless function of no arguments that always returns Boolean.FALSE. INSTANCE is the shared
 * copy.
 */
public final class AlwaysFalseProvider extends ag.m_2 implements zf.a_2 {
    public static final AlwaysFalseProvider INSTANCE = new AlwaysFalseProvider();

    public AlwaysFalseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
