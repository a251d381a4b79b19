/*
 * A shared zero-argument function whose invoke() always returns the non-null Boolean.FALSE, so a
 * caller that unboxes the result gets false.
 */
package app.stickers.ui;

public final class AlwaysFalseLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AlwaysFalseLambda INSTANCE = new AlwaysFalseLambda();

    public AlwaysFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
