/*
 * Holds one navigation entry as a list item, keyed for sorting.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.KingKongItem

// NAV entry single row.
data class NavEntryCard(
    val recommendId: Int,
    val index: Int,
    val item: KingKongItem,
) : BaseItem() {
    /**
     * Packed from tag 2, recommendId and index.
     */
    val stableKey: Long = IdPacker.pack(2L, recommendId, index.toLong())
    override fun getSortKey(): Long = stableKey
}
