/*
 * Value object for a restart seek position; equals, hashCode and toString depend only on seekMs,
 * so two requests for the same position compare equal and hash alike.
 */
package app.player4;

/**
 * Restart request carrying the position to seek to, in milliseconds.
 */
public final class RestartPosition {
    public final long seekMs;

    public RestartPosition(long seekMs) {
        this.seekMs = seekMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RestartPosition)) {
            return false;
        }
        RestartPosition restart = (RestartPosition) other;
        return seekMs == restart.seekMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(seekMs);
    }

    @Override
    public final String toString() {
        // Prints as Restart rather than RestartPosition, for example Restart(seekMs=1500).
        return "Restart(seekMs=" + seekMs + ")";
    }
}
