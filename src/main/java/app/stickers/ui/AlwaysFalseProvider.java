/*
 * A shared zero-argument function object whose invoke always returns Boolean.FALSE, reused through
 * INSTANCE.
 */
package app.stickers.ui;

public final class AlwaysFalseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AlwaysFalseProvider INSTANCE = new AlwaysFalseProvider();

    public AlwaysFalseProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
