/*
 * A home list item holding banner items, with a fixed sort key of -1.
 */
package app.home

data class Banner(val items: List<com.pelrarix.bwandroidvideo.core.model.BannerItem>) : BaseItem() {
    override fun getSortKey(): Long = -1L
}
