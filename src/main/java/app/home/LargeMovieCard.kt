/*
 * Large card for one video, keyed by its videoId rather than recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class LargeMovieCard(
    val item: VideoItem,
    val recommendId: Int,
) : BaseItem() {
    /**
     * Example: videoId 42 gives -6000042.
     */
    val stableId: Long = -6000000L - item.videoId
    override fun getSortKey(): Long = stableId
}
