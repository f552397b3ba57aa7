/*
 * Coded exception for decoder setup failures; the one-argument form fixes the code to
 * decoderInitFailed and the kind to 1.
 */
package decoder;

import errors.CodedException;

import java.io.Serializable;

/**
 * 解码器初始化失败异常。
 */
public final class DecoderInitException extends CodedException {

    public DecoderInitException(String message) {
        super("decoderInitFailed", message, 1);
    }

    public DecoderInitException(Object code, Serializable detail, int kind) {
        super(code, detail, kind);
    }
}
