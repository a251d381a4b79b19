/*
 * Zero-argument Kotlin lambda object; invoking it, usually through INSTANCE, always gives
 * Boolean.FALSE.
 */
package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplierLast extends Lambda implements Function0
{
    public static final FalseSupplierLast INSTANCE = new FalseSupplierLast();

    public FalseSupplierLast()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return Boolean.FALSE;
    }
}
