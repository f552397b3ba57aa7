package app.repository

import com.pelrarix.bwandroidvideo.core.model.VideoItem

/** One page of a recommendation's videos, and whether the server has more after it. */
data class PagedVideos(
    val videos: List<VideoItem>,
    val hasMore: Boolean,
)
