package app.repository

import com.pelrarix.bwandroidvideo.core.model.RankingCategory
import com.pelrarix.bwandroidvideo.core.model.RankingCategoryData

/**
 * A channel page's ranking state, kept by [ChannelRepository] per channel id so the page can be
 * restored: panels per ranking card and category, the selected category per card, and each
 * card's category list.
 */
data class ChannelCacheSnapshot(
    val categories: Map<Int, Map<Int, RankingCategoryData>>,
    val ids: Map<Int, Int>,
    val lists: Map<Int, List<RankingCategory>>,
)
