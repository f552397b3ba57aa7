package app.repository

/**
 * categories may be null, while videos is always present. hasMore is carried separately from
 * total.
 */
data class RankingFetchResult(
 val categories: ArrayList<RankingCategoryItem>?,
 val videos: ArrayList<RankingVideoItem>,
 val total: Int,
 val hasMore: Boolean,
)
