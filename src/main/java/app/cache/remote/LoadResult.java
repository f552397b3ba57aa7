package app.cache.remote;

/**
 * Outcome of a script load. On failure the message may be empty.
 */
public final class LoadResult {
    public final boolean success;
    public final String message;

    public LoadResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
