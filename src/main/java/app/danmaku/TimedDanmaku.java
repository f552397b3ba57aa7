/*
 * Immutable pairing of a DanmakuItemDto with a long time stored alongside it.
 */
package app.danmaku;

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto;

public final class TimedDanmaku {
    public final DanmakuItemDto item;
    public final long time;

    public TimedDanmaku(DanmakuItemDto danmakuItemDto, long time) {
        this.item = danmakuItemDto;
        this.time = time;
    }
}
