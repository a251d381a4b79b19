package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function0 to androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener. onNavigateUp() unboxes its result, so the lambda must return a
 * non-null Boolean.
 */
public final class FunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final Function0 function;

    public FunctionWrapper(Function0 function0) {
        this.function = function0;
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        return (Boolean) this.function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any FunctionAdapter implementing the same interface whose delegate equals this
        // function. hashCode likewise uses only the function.
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)
                && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final Function0 getFunctionDelegate() {
        return this.function;
    }
}
