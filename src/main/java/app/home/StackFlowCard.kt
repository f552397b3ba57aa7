/*
 * Stacked video card for a section; its sort key is -25000 minus recommendId, so 3 gives -25003.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class StackFlowCard(
    val recommendId: Int,
    val items: List<VideoItem>,
) : BaseItem() {
    val stableId: Long = -25000L - recommendId
    override fun getSortKey(): Long = stableId
}
