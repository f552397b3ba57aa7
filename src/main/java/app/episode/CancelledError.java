/*
 * Error for a cancelled operation, with a shared CANCELLED instance; equals matches by class
 * alone, so two CancelledError objects with different messages compare equal.
 */
package app.episode;

public final class CancelledError extends ApiError {
    public static final CancelledError CANCELLED = new CancelledError("cancelled");

    public CancelledError(String message) {
        super(message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CancelledError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 709857486;
    }

    @Override
    public final String toString() {
        return "Cancelled";
    }
}
