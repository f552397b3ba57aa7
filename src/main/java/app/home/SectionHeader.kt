/*
 * Title row for a home section; its sort key is -1000 minus recommendId.
 */
package app.home

data class SectionHeader(
    val recommendId: Int,
    val title: String,
    val accessoryTextRes: Int?,
    val onCarouselBackdrop: Boolean,
    val prevTrailingDimen: Int,
) : BaseItem() {
    /**
     * For example, recommendId 5 gives -1005.
     */
    val stableId: Long = -1000L - recommendId
    override fun getSortKey(): Long = stableId
}
