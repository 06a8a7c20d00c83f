/*
 * A source that pushes values to a FlowCollector and suspends through the given continuation.
 */
package flows;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public interface DataFlow {
    Object collect(FlowCollector collector, Continuation continuation);
}
