/*
 * Horizontal recommendation row whose subtitle displays are built once, one per item in item
 * order, each time the object is constructed.
 */
package app.home

import app.mapper.CardSubtitles
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleConfig
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleFamily
import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** 横版推荐条。 */
data class HorizontalRecommend(
    val recommendId: Int,
    val items: List<VideoItem>,
    val cardSubtitle: CardSubtitleConfig,
) : BaseItem() {

    /** 每个条目的副标签，构造时按 [cardSubtitle] 解析一次。 */
    val cardSubtitles: List<com.pelrarix.bwandroidvideo.core.model.CardSubtitleDisplay> = items.map {
        // Every item uses the HORIZONTAL family, so cardSubtitles matches items in size and order.
        CardSubtitles.buildDisplay(cardSubtitle, it, CardSubtitleFamily.HORIZONTAL)
    }

    /**
     * Example: recommendId 3 gives -3003.
     */
    val stableId: Long = -3000L - recommendId
    override fun getSortKey(): Long = stableId
}
