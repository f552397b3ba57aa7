/*
 * Abstract checked exception that the episode error types extend, keeping only a message.
 */
package app.episode;

public abstract class ApiError extends Exception {
    public ApiError(String message) {
        super(message);
    }
}
