/*
 * Adapts a zero-argument function to both the navigate-up listener and `FunctionAdapter`
 * interfaces. Every method switches on `kind`. `onNavigateUp` invokes the function and unboxes its
 * `Boolean`. `equals` compares the wrapped function with the delegate of another object of both
 * interfaces. `hashCode` uses only the function, which keeps it consistent with `equals`.
 */
package app.stickers.ui;

import java.util.Objects;

// Both kinds behave the same.
public final class KindedFunctionWrapper implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

    /**
     * Only 0 has its own case, so values such as 1 and 7 take the same default branch.
     */
    public final int kind;

    public final kotlin.jvm.functions.Function0 function;

    /**
     * The function comes first and the kind second.
     */
    public KindedFunctionWrapper(kotlin.jvm.functions.Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override // androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener
    public final boolean onNavigateUp() {
        switch (this.kind) {
            case 0:
                // The function must return a `Boolean`, or the cast throws `ClassCastException`.
                return ((Boolean) this.function.invoke()).booleanValue();
            default:
                return ((Boolean) this.function.invoke()).booleanValue();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        // The function is read once and shared by both branches.
        kotlin.jvm.functions.Function0 function = this.function;
        switch (this.kind) {
            case 0:
                equal = false;
                // kind is not compared. This equals any object implementing both interfaces whose
                // getFunctionDelegate() returns an equal function, including a FunctionBooleanWrapper.
                if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    equal = Objects.equals(function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return equal;
            default:
                equal = false;
                if ((obj instanceof androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    equal = Objects.equals(function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return equal;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Two wrappers around the same function with kinds 0 and 1 compare equal and give
                // the same hash.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
