package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a BooleanResultLambda to w1.a_2.a_3. b() unboxes its result, so the lambda must return a
 * non-null Boolean.
 */
public final class FunctionWrapper implements w1.a_2.a_3, FunctionAdapter {

    public final Function0 function;

    public FunctionWrapper(BooleanResultLambda function0) {
        this.function = function0;
    }

    @Override // w1.a_2.a_3
    public final boolean b() {
        return (Boolean) this.function.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any FunctionAdapter implementing the same interface whose delegate equals this
        // function. hashCode likewise uses only the function.
        return (obj instanceof w1.a_2.a_3) && (obj instanceof FunctionAdapter)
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
