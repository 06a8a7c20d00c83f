/*
 * Deferred metrics job: when it runs, it passes the aggregated log, event type and duration to a
 * MetricsLogger; run never reads the ResultWrapper.
 */
package internal;

import wrappers.ResultWrapper;

public final class MetricsTask implements Runnable {
    public final MetricsLogger logger;
    public final EventType eventType;
    public final BarcodeAggregatedDetectionLog log;
    public final long durationMs;
    public final ResultWrapper source;

    public MetricsTask(MetricsLogger logger, EventType eventType,
            BarcodeAggregatedDetectionLog log, long durationMs, ResultWrapper source) {
        this.logger = logger;
        this.eventType = eventType;
        this.log = log;
        this.durationMs = durationMs;
        this.source = source;
    }

    @Override
    public void run() {
        // Arguments are passed in the order log, event type, duration, which is not the
        // constructor's order.
        logger.log(log, eventType, durationMs);
    }
}
