/*
 * Mutable email with its type code, address, subject and body.
 */
package internal;

public final class EmailParcel {
    public int type;
    public String address;
    public String subject;
    public String body;
}
