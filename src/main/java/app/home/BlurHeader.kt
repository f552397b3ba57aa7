/*
 * Header item holding an image URL and height in dp.
 */
package app.home

data class BlurHeader(
    val recommendId: Int,
    val imageUrl: String,
    val heightDp: Int,
) : BaseItem() {
    /**
     * Example: recommendId 5 gives id and sort key -20005.
     */
    val stableId: Long = -20000L - recommendId
    override fun getSortKey(): Long = stableId
}
