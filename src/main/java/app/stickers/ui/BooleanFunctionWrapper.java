/*
 * Adapts a no-argument function returning Boolean to the splash screen's keep-on-screen condition,
 * so the splash stays up while the function returns true. Equality and hash codes follow the
 * wrapped function, so two wrappers around the same function compare equal and hash alike. The
 * type number picks a branch in each method, and in each method both branches do the same thing.
 */
package app.stickers.ui;

public final class BooleanFunctionWrapper implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, kotlin.jvm.internal.FunctionAdapter {
    public final int type;
    public final kotlin.jvm.functions.Function0 condition;

    public BooleanFunctionWrapper(kotlin.jvm.functions.Function0 function0, int i) {
        this.type = i;
        this.condition = function0;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final kotlin.jvm.functions.Function0 getFunctionDelegate() {
        return this.condition;
    }

    @Override // androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    public final boolean shouldKeepOnScreen() {
        int i = this.type;
        kotlin.jvm.functions.Function0 function0 = this.condition;
        switch (i) {
            case 0:
                return ((Boolean) function0.invoke()).booleanValue();
            default:
                return ((Boolean) function0.invoke()).booleanValue();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual;
        kotlin.jvm.functions.Function0 function0 = this.condition;
        int i = this.type;
        isEqual = false;
        switch (i) {
            case 0:
                // Equal only to objects that are both a keep-on-screen condition and a function
                // adapter and whose delegate equals this wrapper's function; the type number is
                // not compared.
                if (!(obj instanceof androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return isEqual;
                }
                return kotlin.jvm.internal.Intrinsics.areEqual(function0, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return isEqual;
                }
                return kotlin.jvm.internal.Intrinsics.areEqual(function0, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        int iHashCode;
        int i = this.type;
        kotlin.jvm.functions.Function0 function0 = this.condition;
        switch (i) {
            case 0:
                iHashCode = function0.hashCode();
                break;
            default:
                iHashCode = function0.hashCode();
                break;
        }
        return iHashCode;
    }
}
