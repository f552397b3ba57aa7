/*
 * Per-category snapshot of loaded videos, last page and more-pages flag.
 */
package app.comingsoon2

import app.comingsoon.VideoItem2

data class TabCache(
    val items: List<VideoItem2>,
    val pageNumber: Int,
    val hasMore: Boolean,
)
