package app.stickers.ui;

/**
 * Adapts a LiveConditionLambda to w1.a_2.a_3. b() unboxes the result, so the lambda must return a
 * non-null Boolean.
 */
public final class LiveBooleanSupplierWrapper implements w1.a_2.a_3, ag.f_2 {
    public final zf.a_2 callback;

    public LiveBooleanSupplierWrapper(final LiveConditionLambda obj) {
        callback = obj;
    }

    @Override
    public final zf.a_2 a() {
        return callback;
    }

    @Override
    public final boolean b() {
        return (Boolean) callback.invoke();
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result;
        if (other instanceof w1.a_2.a_3 && other instanceof ag.f_2) {
            Object function = ((ag.f_2) other).a();
            result = ag.l_2.a(callback, function);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
