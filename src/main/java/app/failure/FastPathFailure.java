/*
 * Abstract hook through which a subclass supplies a failure Throwable directly.
 */
package app.failure;

public abstract class FastPathFailure {
    public abstract Throwable tryInternalFastPathGetFailure();
}
