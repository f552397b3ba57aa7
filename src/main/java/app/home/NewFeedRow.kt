/*
 * Wraps one video as a feed row, flagged when it opens its section.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

// NEW feed row model
data class NewFeedRow(
    val item: VideoItem,
    val recommendId: Int,
    val isFirstInSection: Boolean,
) : BaseItem() {
    /**
     * Packed from tag 3, recommendId and videoId.
     */
    val stableKey: Long = IdPacker.pack(3L, recommendId, item.videoId)
    override fun getSortKey(): Long = stableKey
}
