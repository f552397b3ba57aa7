/*
 * Holds a ranking list item: its categories, the selected category id and that category's data.
 */
package app.home

import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData

// RANKING (ranking list)
data class RankingRecommend(
    val recommendId: Int,
    val title: String,
    val categories: List<com.pelrarix.bwandroidvideo.core.model.RankingCategory>,
    val selectedCategoryId: Int,
    val categoryData: RankingCategoryData,
) : BaseItem() {
    /**
     * E.g. recommendId 3 gives key -5003.
     */
    val stableKey: Long = -5_000L - recommendId
    override fun getSortKey(): Long = stableKey
}
