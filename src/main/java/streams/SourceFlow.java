/*
 * A flow over a fixed list: collect emits each value to the collector in list order and ends with
 * Unit.
 */
package streams;

import flows.DataFlow;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class SourceFlow implements DataFlow {
    public final List values;

    public SourceFlow(List values) {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        for (Object value : values) {
            // On the suspension marker it returns at once and leaves the suspension to the caller;
            // an empty list emits nothing and returns Unit.
            if (collector.emit(value, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
