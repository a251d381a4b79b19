/*
 * Kotlin no-argument function object; its shared INSTANCE returns Boolean.FALSE every time it is
 * invoked.
 */
package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier3 extends Lambda implements Function0
{
    public static final FalseSupplier3 INSTANCE = new FalseSupplier3();

    @Override
    public final Object invoke()
    {
        return Boolean.FALSE;
    }

    public FalseSupplier3()
    {
        super(0);
    }
}
