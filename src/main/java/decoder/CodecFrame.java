/*
 * Frame from the MediaCodec decoder path whose decode step is handed to a callback that receives
 * the render flag.
 */
package decoder;

import app.image2.CallbackAction;

import com.att.player.ATTDecoderPath;

/**
 * 硬件解码器路径（MediaCodec）。
 */
public final class CodecFrame extends DecodeFrame {
    public final CallbackAction predicate;

    public CodecFrame(long pts, int width, int height, int rotation, CallbackAction predicate) {
        super(pts, width, height, ATTDecoderPath.MEDIA_CODEC, rotation);
        this.predicate = predicate;
    }

    @Override
    public final boolean decode(boolean render) {
        // The callback result is unboxed, so a non-Boolean result fails on the cast.
        return (Boolean) predicate.invoke(render);
    }
}
