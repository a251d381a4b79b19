package app.stickers.ui;

/**
 * Adapts a Boolean-returning function to a splash keep condition; type does not change behaviour.
 */
public final class BooleanFunctionWrapper implements splash.SplashController.KeepCondition, runtime.FunctionAdapter {
    public final int type;
    public final functions.Function0 condition;

    public BooleanFunctionWrapper(functions.Function0 function0, int i) {
        this.type = i;
        this.condition = function0;
    }

    @Override // runtime.FunctionAdapter
    public final functions.Function0 getFunctionDelegate() {
        return this.condition;
    }

    @Override // splash.SplashController.KeepCondition
    public final boolean shouldKeep() {
        int i = this.type;
        functions.Function0 function0 = this.condition;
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
        functions.Function0 function0 = this.condition;
        int i = this.type;
        isEqual = false;
        switch (i) {
            case 0:
                if (!(obj instanceof splash.SplashController.KeepCondition) || !(obj instanceof runtime.FunctionAdapter)) {
                    return isEqual;
                }
                return runtime.Intrinsics.areEqual(function0, ((runtime.FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof splash.SplashController.KeepCondition) || !(obj instanceof runtime.FunctionAdapter)) {
                    return isEqual;
                }
                return runtime.Intrinsics.areEqual(function0, ((runtime.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        int iHashCode;
        int i = this.type;
        functions.Function0 function0 = this.condition;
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
