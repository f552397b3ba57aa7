/*
 * Base for video frames that carry pts, size, rotation and decoder path. Callers go through
 * process, which lets one call through per frame and passes the render flag on to the subclass
 * decode.
 */
package decoder;

import com.att.player.ATTDecoderPath;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频帧封装。
 *
 * <p>[process] 只能调用一次，重复调用抛出 IllegalStateException。</p>
 */
public abstract class DecodeFrame {

    public final long pts;

    public final int width;

    public final int height;

    public final ATTDecoderPath path;

    public final int rotation;

    public final AtomicBoolean consumed;

    public DecodeFrame(long pts, int width, int height, ATTDecoderPath path, int rotation) {
        this.pts = pts;
        this.width = width;
        this.height = height;
        this.path = path;
        this.rotation = rotation;
        this.consumed = new AtomicBoolean(false);
    }

    public final boolean process(boolean render) {
        // compareAndSet makes the once-only check atomic, so when two threads race, exactly one
        // reaches decode.
        if (!consumed.compareAndSet(false, true)) {
            throw new IllegalStateException("视频帧重复交还 pts=" + pts);
        }
        return decode(render);
    }

    public abstract boolean decode(boolean render);
}
