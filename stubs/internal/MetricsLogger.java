// Stand-in for the remote metrics log: it keeps each event as one line of text, in order.
package internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vision.barcode.MetricsRunnable;

public final class MetricsLogger {
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void log(MetricsRunnable event, EventType eventType) {
        events.add(eventType + " " + event.toLogLine());
    }

    public void log(BarcodeAggregatedDetectionLog log, EventType eventType, long durationMs) {
        events.add(eventType + " durationMs=" + durationMs + " errorCode=" + log.errorCode
                + " isFirstRun=" + log.isFirstRun + " options=" + log.barcodeOptions
                + " formats=" + log.detectedBarcodeFormats
                + " valueTypes=" + log.detectedValueTypes);
    }
}
