package danmaku

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto

/** Draws live danmaku over the player and tells the send path where playback is. */
interface DanmakuRenderer {
    /** Current video position in seconds. */
    fun getPlaybackPosition(): Double

    fun render(dto: DanmakuItemDto)
}
