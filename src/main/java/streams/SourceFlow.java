package streams;

import core.Unit;

import flows.DataFlow;
import flows.FlowCollector;

import intrinsics.CoroutineSingletons;

import java.util.List;

import suspend.Continuation;

public final class SourceFlow implements DataFlow {
    public final List values;

    public SourceFlow(List values) {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        for (Object value : values) {
            if (collector.emit(value, continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}
