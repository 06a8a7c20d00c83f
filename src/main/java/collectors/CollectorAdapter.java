/*
 * A flow collector that forwards each emitted value and continuation unchanged to the downstream
 * collector; emit never reads kind.
 */
package collectors;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public CollectorAdapter(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
