/*
 * Bridges a Function0<Boolean> to AppBarConfiguration.OnNavigateUpListener and returns the
 * function's result on navigate-up. It also exposes the function as its FunctionAdapter delegate,
 * which equals and hashCode rely on.
 */
package app.stickers.ui;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SupplierWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter
{
    /**
     * Decides the navigate-up result, so it must produce a non-null Boolean.
     */
    public final Function0<Boolean> function;
    public final int kind;

    @Override
    public final boolean onNavigateUp()
    {
        // All three branches invoke the function once and return its value unboxed, so kind 0,
        // kind 1 and any other value behave alike. For example, a function returning true makes
        // onNavigateUp return true for kind 0 and kind 5 alike.
        switch (kind)
        {
            case 1: Boolean bool = (Boolean) this.function.invoke();
                    bool.booleanValue();
                    return (boolean) (Object) bool;
            case 0: Boolean bool2 = (Boolean) this.function.invoke();
                    bool2.booleanValue();
                    return (boolean) (Object) bool2;
            default : Boolean bool3 = (Boolean) this.function.invoke();
                      return (boolean) (Object) bool3;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        Function0<Boolean> m = function;
        int i = kind;
        // Every branch compares the wrapped function with the other object's delegate using
        // areEqual. Two wrappers around one function are therefore equal even with different
        // kinds, and an object that is not both a listener and a FunctionAdapter is never equal.
        switch (i)
        {
            case 0: return obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter
                        ?   Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())
                        :   false;
            case 1: return obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter
                        ?   Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())
                        :   false;
            default: return obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter
                        ?   Intrinsics.areEqual(m, ((FunctionAdapter) obj).getFunctionDelegate())
                        :   false;
        }
    }

    @Override public int hashCode()
    {
        int i = kind;
        Function0<Boolean> k = function;
        // Every branch returns the function's hash, so wrappers that are equal also hash alike.
        switch (i)
        {
            case 0: return function.hashCode();
            case 1: return k.hashCode();
            default: return k.hashCode();
        }
    }

    public SupplierWrapper(Function0 function, int kind)
    {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Function0<Boolean> getFunctionDelegate() { return this.function; }
}
