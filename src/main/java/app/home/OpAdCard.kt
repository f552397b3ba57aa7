/*
 * Holds one ad material as a list item.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.HomeAdMaterial

// Op advertisement card
data class OpAdCard(
    val recommendId: Int,
    val ad: HomeAdMaterial,
) : BaseItem() {
    /**
     * E.g. recommendId 2 gives key -11002.
     */
    val stableKey: Long = -11_000L - recommendId
    override fun getSortKey(): Long = stableKey
}
