/*
 * Software-path frame that carries raw data as a ByteBuffer with a length and an offset. Because
 * process forwards to decode, handing the frame back once frees it through onRelease, whatever
 * render flag is passed.
 */
package decoder;

import com.att.player.ATTDecoderPath;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 软件解码路径。
 *
 * <p>[decode] 只调用 [onRelease] 并返回 false。</p>
 */
public final class SoftwareFrame extends DecodeFrame {
    public final ByteBuffer buffer;
    public final int length;
    public final int offset;
    public final Function0<Unit> onRelease;

    public SoftwareFrame(
        long pts,
        int width,
        int height,
        int rotation,
        ByteBuffer buffer,
        int length,
        int offset,
        Function0<Unit> onRelease
    ) {
        super(pts, width, height, ATTDecoderPath.SOFTWARE, rotation);
        this.buffer = buffer;
        this.length = length;
        this.offset = offset;
        this.onRelease = onRelease;
    }

    @Override
    public final boolean decode(boolean render) {
        // When reached through process this runs once, so onRelease fires at most once for each
        // frame.
        onRelease.invoke();
        return false;
    }
}
