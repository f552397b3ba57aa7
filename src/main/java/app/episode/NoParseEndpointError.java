/*
 * Error with a shared NO_PARSE_ENDPOINT instance. Equals matches by class alone and hashCode is a
 * constant, so every NoParseEndpointError is interchangeable, whatever message it was built with.
 */
package app.episode;

public final class NoParseEndpointError extends ApiError {
    public static final NoParseEndpointError NO_PARSE_ENDPOINT = new NoParseEndpointError("no parse endpoint");

    public NoParseEndpointError(String message) {
        super(message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoParseEndpointError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 789811940;
    }

    @Override
    public final String toString() {
        return "NoParseEndpoint";
    }
}
