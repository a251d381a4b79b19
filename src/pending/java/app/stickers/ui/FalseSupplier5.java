package app.stickers.ui;

import ag.m_2;
import zf.a_2;

/**
 * Stateless function that always returns false. Use the shared INSTANCE.
 */
public final class FalseSupplier5 extends m_2 implements a_2<Boolean> {
    public static final FalseSupplier5 INSTANCE;

    public FalseSupplier5() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }

    static {
        FalseSupplier5 falseSupplier5 = new FalseSupplier5();
        INSTANCE = falseSupplier5;
    }
}
