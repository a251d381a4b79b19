/*
 * Lets a zero-argument function act as a navigate-up listener. `onNavigateUp` invokes the function
 * and unboxes its `Boolean`. Equality compares wrapped functions with any object that is both a
 * navigate-up listener and a `FunctionAdapter`, and the hash comes from the function alone.
 */
package app.stickers.ui;

import java.util.Objects;

public final class FunctionBooleanWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

    public final kotlin.jvm.functions.Function0 function;

    /**
     * Only a `ConstantFalseFunctionAlt` can be passed in, so `onNavigateUp` returns false.
     */
    public FunctionBooleanWrapper(ConstantFalseFunctionAlt function) {
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        // The cast requires the function to return a `Boolean`, and any other value throws
        // `ClassCastException`.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // A `KindedFunctionWrapper` that wraps the same function also compares equal.
        if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
            equal = Objects.equals(this.function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
