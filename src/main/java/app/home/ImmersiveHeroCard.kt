/*
 * Immersive hero card of videos, with id and sort key -14000 minus recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class ImmersiveHeroCard(
    val recommendId: Int,
    val items: List<VideoItem>,
) : BaseItem() {
    val stableId: Long = -14000L - recommendId
    override fun getSortKey(): Long = stableId
}
