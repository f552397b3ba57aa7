/*
 * Error with a shared INVALID_RESPONSE instance. Equals matches by class alone and hashCode is a
 * constant, so every InvalidResponseError is interchangeable, whatever message it was built with.
 */
package app.episode;

public final class InvalidResponseError extends ApiError {
    public static final InvalidResponseError INVALID_RESPONSE = new InvalidResponseError("invalid response");

    public InvalidResponseError(String message) {
        super(message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidResponseError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -623863531;
    }

    @Override
    public final String toString() {
        return "InvalidResponse";
    }
}
