package callbacks;

import telemetry.UsageTracker;

/**
 * Run once the usage report is sent: the tracker then sends no other for 30 minutes.
 */
public final class ThrottleCallback implements Runnable {
    public final UsageTracker tracker;
    public final long elapsedMs;

    public ThrottleCallback(UsageTracker tracker, long elapsedMs) {
        this.tracker = tracker;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        // Records elapsedMs as the last send time, replacing the -1 held before the first report.
        tracker.lastLogTime.set(elapsedMs);
    }
}
