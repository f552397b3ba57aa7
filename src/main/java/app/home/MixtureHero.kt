/*
 * Mixed large card for one video, with id and sort key -9000 minus recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** 混合大卡。 */
data class MixtureHero(
    val item: VideoItem,
    val recommendId: Int,
) : BaseItem() {
    val stableId: Long = -9000L - recommendId
    override fun getSortKey(): Long = stableId
}
