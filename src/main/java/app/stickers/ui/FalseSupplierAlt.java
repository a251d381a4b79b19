/*
 * Zero-arity Kotlin function whose single shared INSTANCE yields Boolean.FALSE on every invoke
 * call.
 */
package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplierAlt extends Lambda implements Function0
{
    public static final FalseSupplierAlt INSTANCE = new FalseSupplierAlt();

    public FalseSupplierAlt()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return Boolean.FALSE;
    }
}
