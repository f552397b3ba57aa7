package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

// NEW feed row model
data class NewFeedRow(
    val item: VideoItem,
    val recommendId: Int,
    val isFirstInSection: Boolean,
) : FeedItem() {
    /**
     * Tag 3L. The same video in another section gets another key.
     */
    override val stableKey: Long = IdPacker.pack(3L, recommendId, item.videoId)
}
