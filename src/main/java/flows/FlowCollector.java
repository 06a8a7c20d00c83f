package flows;

import suspend.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
