/*
 * A shared, stateless zero-argument function that always returns false; INSTANCE can be reused
 * wherever a Function0<Boolean> is needed.
 */
package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier4 extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier4 INSTANCE = new FalseSupplier4();

    public FalseSupplier4() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
