/*
 * Turns a zero-argument function into a navigate-up listener whose answer is the function's
 * result, and returns that function from getFunctionDelegate() so equality and hashing follow the
 * wrapped function.
 */
package app.stickers.ui;

/**
 * Adapts a Function0 to androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener. onNavigateUp() unboxes the result, so the lambda must return a
 * non-null Boolean.
 */
public final class LiveBooleanSupplierWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {
    public final kotlin.jvm.functions.Function0 callback;

    public LiveBooleanSupplierWrapper(final kotlin.jvm.functions.Function0 obj) {
        callback = obj;
    }

    @Override
    public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
        return callback;
    }

    @Override
    public final boolean onNavigateUp() {
        return (Boolean) callback.invoke();
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result;
        // The check accepts any listener that is also a FunctionAdapter, so a
        // BooleanSupplierWrapper2 wrapping the same function compares equal.
        if (other instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener && other instanceof kotlin.jvm.internal.FunctionAdapter) {
            Object function = ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate();
            result = kotlin.jvm.internal.Intrinsics.areEqual(callback, function);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Equal wrappers share a delegate, so they share this hash.
        return callback.hashCode();
    }
}
