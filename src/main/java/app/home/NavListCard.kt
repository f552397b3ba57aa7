/*
 * Holds a titled list of navigation entries as one list item.
 */
package app.home

// NAV list card.
data class NavListCard(
    val recommendId: Int,
    val title: String,
    val showTitle: Boolean,
    val items: List<com.pelrarix.bwandroidvideo.core.model.KingKongItem>,
) : BaseItem() {
    /**
     * E.g. recommendId 4 gives key -21004.
     */
    val stableKey: Long = -21_000L - recommendId
    override fun getSortKey(): Long = stableKey
}
