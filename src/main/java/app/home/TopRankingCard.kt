/*
 * Titled ranking card of videos with an optional more link; its sort key is -15000 minus
 * recommendId, so 2 gives -15002.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.SectionMore
import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class TopRankingCard(
    val recommendId: Int,
    val title: String,
    val items: List<VideoItem>,
    val more: SectionMore?,
) : BaseItem() {
    val stableId: Long = -15000L - recommendId
    override fun getSortKey(): Long = stableId
}
