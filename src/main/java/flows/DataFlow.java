package flows;

import suspend.Continuation;

public interface DataFlow {
    Object collect(FlowCollector collector, Continuation continuation);
}
