/*
 * Adapts a Kotlin Function0<Boolean> to AppBarConfiguration.OnNavigateUpListener, so navigating up
 * returns whatever the function returns. Equality and hash go through the wrapped function. Two
 * adapters around the same function are therefore equal whatever their kind, and so is any other
 * listener that is a FunctionAdapter with that delegate.
 */
package app.stickers.ui;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SupplierKeyHolder implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter
{
    public final Function0<Boolean> function;

    public final int kind;

    @Override public final boolean onNavigateUp()
    {
        // Every branch returns the function's result, so kind does not change it. A null result
        // throws on unboxing, and a non-Boolean result throws ClassCastException.
        switch (kind)
        {
            case 0:  Boolean bool = (Boolean) this.function.invoke();
                     bool.booleanValue();
                     return (boolean) (Object) bool;
            default: return ((Boolean) this.function.invoke()).booleanValue();
        }
    }

    @Override public boolean equals(Object obj)
    {
        switch (kind)
        {
            case 0 :
                // Compares the wrapped function with the other adapter's delegate, so kind plays
                // no part in equality.
                return (obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter)
                    ?   Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())
                    :   false;

            default :
                return (obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter)
                    ?   Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())
                    :   false;
        }
    }

    @Override public int hashCode()
    {
        int i = kind;
        Function0<Boolean> f = function;
        switch (i)
        {
            // Both branches return the function's own hash, which keeps hashCode consistent with
            // equals for instances of this class.
            case 0: return function.hashCode();
            default: return f.hashCode();
        }
    }

    public SupplierKeyHolder(Function0 function, int kind)
    {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function0<Boolean> getFunctionDelegate() { return this.function; }
}
