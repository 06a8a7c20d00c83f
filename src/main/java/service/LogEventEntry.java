/*
 * Immutable log event: key, status, count, start and end times, name, detail, flags and a code.
 */
package service;

public final class LogEventEntry {
    public final int eventKey;
    public final int statusCode;
    public final int count;
    public final long startTime;
    public final long endTime;
    public final String name;
    public final String detail;
    public final int flags;
    public final int code;

    /**
     * The arguments are positional: the two longs and the neighbouring int and String parameters
     * are easy to swap without notice; the usage report printout reads eventKey and statusCode.
     */
    public LogEventEntry(int eventKey, int statusCode, int count, long startTime, long endTime,
            String name, String detail, int flags, int code) {
        this.eventKey = eventKey;
        this.statusCode = statusCode;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.detail = detail;
        this.flags = flags;
        this.code = code;
    }
}
