/*
 * Wraps one video as a rich list row.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class RichListCardRow(
    val item: VideoItem,
    val recommendId: Int,
) : BaseItem() {
    /**
     * Packed from tag 1, recommendId and videoId.
     */
    val stableKey: Long = IdPacker.pack(1L, recommendId, item.videoId)
    override fun getSortKey(): Long = stableKey
}
