/*
 * Mutable holder of one date-time as its raw string.
 */
package internal;

public final class DateTimeParcel {
    public String rawValue;
}
