package app.comingsoon2

import app.comingsoon.VideoItem

/**
 * Per-category snapshot of the loaded videos, the last page number and whether more pages remain.
 */
data class TabCache(
    val items: List<VideoItem>,
    val currentPage: Int,
    val hasMore: Boolean,
)
