/*
 * A reusable Function3 whose invoke calls collector.emit(value, continuation) and returns emit's
 * result unchanged; the constructor passes arity 3, FlowCollector.class, the name "emit" and its
 * JVM signature to ag.i_2.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunction extends ag.i_2 implements Function3 {
    public static final EmitFunction INSTANCE = new EmitFunction();

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super Unit>) continuation);
    }

    public EmitFunction() {
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");
    }
}
