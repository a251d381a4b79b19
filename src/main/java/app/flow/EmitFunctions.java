/*
 * Exposes EmitFunction.INSTANCE with a typed Function3 signature; the cast through raw Function3
 * changes only the static type, not the object.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctions {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        EmitFunction function = EmitFunction.INSTANCE;
        emitFunction = (Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (Function3) function;
    }
}
