package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function0 to androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener. onNavigateUp() unboxes the function's result, so the function must return
 * a non-null Boolean.
 */
public final class FunctionHolder implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final int kind;
    public final Function0 function;

    public FunctionHolder(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        return (Boolean) this.function.invoke();
    }

    /**
     * Equality and hashCode depend only on the wrapped function, never on kind, so holders with
     * different kinds but the same function compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof FunctionAdapter)
                && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final Function0 getFunctionDelegate() {
        return this.function;
    }
}
