/*
 * Null-check helper: it throws NullPointerException with the given message, or returns the
 * reference unchanged.
 */
package service;

import java.util.Objects;

public final class Checks {
    public static <T> T checkNotNull(T reference, String message) {
        return Objects.requireNonNull(reference, message);
    }
}
