package app.home

import app.mapper.CardSubtitles
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleConfig
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleDisplay
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleFamily
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.VideoItem

// Normal vertical feed video.
data class RecommendVideo(
    val item: VideoItem,
    val style: RecommendStyle,
    val recommendId: Int,
    val cardSubtitle: CardSubtitleConfig = CardSubtitleConfig(),
) : BaseItem() {
    /**
     * Pre-assembled grid card subtitle display, derived once at construction.
     */
    val subtitleDisplay: CardSubtitleDisplay =
        CardSubtitles.buildDisplay(cardSubtitle, item, CardSubtitleFamily.GRID)

    // videoId in the low 40 bits, recommendId in the next 23 bits above
    // that. Layout (top->bottom): [1 bit sign = 0][23 bits recommend][40 bits videoId].
    val stableKey: Long = ((recommendId.toLong() and 0x7F_FFFFL) shl 40) or
        (item.videoId and 0xFF_FFFF_FFFFL)
    override fun getSortKey(): Long = stableKey
}
