/*
 * Immutable type code with address, subject and body strings, as returned by Disposable.getEmail.
 */
package results;

public final class CalendarEventInfo {
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public CalendarEventInfo(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
