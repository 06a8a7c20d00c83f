package telemetry;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import logging.LogClient;

public final class UsageTracker {
    /** Elapsed time of the last report sent, or -1 before the first. */
    public final AtomicLong lastLogTime = new AtomicLong(-1L);
    public final LogClient logClient;

    public UsageTracker(Context context) {
        // The log client receives the usage reports; the tests count its requests.
        logClient = new LogClient(context);
    }
}
