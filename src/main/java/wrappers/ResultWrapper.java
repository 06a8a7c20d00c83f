/*
 * Immutable target object with an int kind; the one-argument constructor uses kind 0.
 */
package wrappers;

public final class ResultWrapper {
    public final Object target;
    public final int kind;

    public ResultWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ResultWrapper(Object target) {
        this(target, 0);
    }
}
