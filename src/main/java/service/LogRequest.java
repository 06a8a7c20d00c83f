/*
 * Log request: a source number and its list of events; the example reads the first event as a
 * LogEventEntry.
 */
package service;

import java.util.List;

public final class LogRequest {
    public final int source;
    public final List events;

    public LogRequest(int source, List events) {
        this.source = source;
        this.events = events;
    }
}
