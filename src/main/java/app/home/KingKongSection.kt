/*
 * KingKong block for one recommendation, with id and sort key -18000 minus recommendId.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.KingKongData

data class KingKongSection(
    val recommendId: Int,
    val data: KingKongData,
) : BaseItem() {
    val stableId: Long = -18000L - recommendId
    override fun getSortKey(): Long = stableId
}
