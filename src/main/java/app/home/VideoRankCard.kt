/*
 * Ranked video card with button text; its sort key is -24000 minus recommendId, so 1 gives -24001.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class VideoRankCard(
    val recommendId: Int,
    val items: List<VideoItem>,
    val buttonText: String,
) : BaseItem() {
    val stableId: Long = -24000L - recommendId
    override fun getSortKey(): Long = stableId
}
