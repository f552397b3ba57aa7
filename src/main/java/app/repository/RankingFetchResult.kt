/*
 * Bundles a ranking fetch: optional categories, videos, total count and whether more pages remain.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.RankingCategory
import com.pelrarix.bwandroidvideo.core.model.VideoItem

data class RankingFetchResult(
 val categories: List<RankingCategory>?,
 val videos: ArrayList<VideoItem>,
 val total: Int,
 val hasMore: Boolean,
)
