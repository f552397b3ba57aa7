/*
 * IllegalStateException subtype for decoder state errors that keeps a message and a cause.
 */
package decoder;

public final class DecoderStateException extends IllegalStateException {

    public DecoderStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
