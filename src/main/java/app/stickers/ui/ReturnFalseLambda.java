/*
 * Zero-argument function, reached through its shared INSTANCE, whose invoke() returns
 * Boolean.FALSE each time; super(0) records its arity as zero.
 */
package app.stickers.ui;

public final class ReturnFalseLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ReturnFalseLambda INSTANCE = new ReturnFalseLambda();

    public ReturnFalseLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
