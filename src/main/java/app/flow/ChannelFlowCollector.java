/*
 * Adapts an x_2 collector to FlowCollector: emit passes the value and continuation to its g method
 * and reports COROUTINE_SUSPENDED when that call suspends, otherwise Unit, discarding any other
 * result.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import si.x_2;

public final class ChannelFlowCollector<T> implements FlowCollector<T> {
    public final x_2<T> collector;

    public ChannelFlowCollector(x_2<? super T> collector) {
        this.collector = (x_2<T>) collector;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> continuation) {
        Object result = this.collector.g(value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
