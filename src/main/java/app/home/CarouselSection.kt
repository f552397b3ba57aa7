/*
 * Carousel of banner items, whose id and sort key are -17000 minus recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.BannerItem

data class CarouselSection(
    val recommendId: Int,
    val items: List<BannerItem>,
) : BaseItem() {
    val stableId: Long = -17000L - recommendId
    override fun getSortKey(): Long = stableId
}
