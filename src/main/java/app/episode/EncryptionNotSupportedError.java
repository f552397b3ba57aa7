package app.episode;

/**
 * Error whose shared ENCRYPTION_NOT_SUPPORTED instance carries a fixed message. Equality is by
 * class alone and hashCode is a constant, so every instance is interchangeable, for example as a
 * map key or in a comparison against the shared one.
 */
public final class EncryptionNotSupportedError extends ApiError {
    public static final EncryptionNotSupportedError ENCRYPTION_NOT_SUPPORTED = new EncryptionNotSupportedError("encryption not supported");

    public EncryptionNotSupportedError(String message) {
        super(message);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptionNotSupportedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -344102431;
    }

    @Override
    public final String toString() {
        return "EncryptionNotSupported";
    }
}
