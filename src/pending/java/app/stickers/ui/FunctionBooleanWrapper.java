package app.stickers.ui;

import java.util.Objects;

/**
 * Wraps a function as a boolean callback. Only ConstantFalseFunctionAlt can be passed in.
 */
public final class FunctionBooleanWrapper implements w1.a_2.a_3, ag.f_2 {

    public final zf.a_2 function;

    public FunctionBooleanWrapper(ConstantFalseFunctionAlt function) {
        this.function = function;
    }

    @Override // ag.f_2
    public final zf.a_2 a() {
        return this.function;
    }

    @Override // w1.a_2.a_3
    public final boolean b() {
        // The function must return a non-null Boolean, because the result is unboxed.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        // Equality and hash depend only on the wrapped function, so two wrappers of one function
        // are equal.
        if ((obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2)) {
            equal = Objects.equals(this.function, ((ag.f_2) obj).a());
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
