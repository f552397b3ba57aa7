package errors;

import java.io.Serializable;

/**
 * An error that carries a machine-readable code (e.g. "decoderInitFailed") besides its detail
 * message; kind tells the thrower's error family (1: decoder setup).
 */
public class CodedException extends Exception {
    public final Object code;
    public final Serializable detail;
    public final int kind;

    public CodedException(Object code, Serializable detail, int kind) {
        super(String.valueOf(detail));
        this.code = code;
        this.detail = detail;
        this.kind = kind;
    }

    /** The code and the detail, as "unsupportedCodec:opus". */
    public String label() {
        return code + ":" + detail;
    }
}
