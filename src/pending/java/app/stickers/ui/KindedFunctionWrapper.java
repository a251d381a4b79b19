package app.stickers.ui;

import java.util.Objects;

// Both kinds behave the same.
public final class KindedFunctionWrapper implements w1.a_2.a_3, ag.f_2 {

    /**
     * kind only picks a switch branch, and every branch does the same, so any int works.
     */
    public final int kind;

    public final zf.a_2 function;

    public KindedFunctionWrapper(zf.a_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // ag.f_2
    public final zf.a_2 a() {
        switch (this.kind) {
            case 0:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override // w1.a_2.a_3
    public final boolean b() {
        switch (this.kind) {
            case 0:
                // The function must return a non-null Boolean, because it is unboxed.
                return ((Boolean) this.function.invoke()).booleanValue();
            default:
                return ((Boolean) this.function.invoke()).booleanValue();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        zf.a_2 function = this.function;
        switch (this.kind) {
            case 0:
                equal = false;
                // kind is not compared. This equals any object implementing both interfaces whose
                // a() returns an equal function, including a FunctionBooleanWrapper.
                if ((obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2)) {
                    equal = Objects.equals(function, ((ag.f_2) obj).a());
                }
                return equal;
            default:
                equal = false;
                if ((obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2)) {
                    equal = Objects.equals(function, ((ag.f_2) obj).a());
                }
                return equal;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
