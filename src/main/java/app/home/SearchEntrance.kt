/*
 * Holds the search entrance row's placeholder text and tags.
 */
package app.home

// Search entrance row.
data class SearchEntrance(
    val recommendId: Int,
    val placeholder: String,
    val tags: List<*>,
) : BaseItem() {
    /**
     * E.g. recommendId 1 gives key -23001.
     */
    val stableKey: Long = -23_000L - recommendId
    override fun getSortKey(): Long = stableKey
}
