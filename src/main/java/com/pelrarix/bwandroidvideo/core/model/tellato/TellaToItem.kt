/*
 * Immutable record for one entry, holding identifiers, media URLs, display text, engagement
 * counters and flags.
 */
package com.pelrarix.bwandroidvideo.core.model.tellato

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/**
 * Only the last eight fields have defaults, so callers may omit them; playSource may be null, and
 * playSources starts as an empty list.
 */
data class TellaToItem(
    val id: Long,
    val seriesId: Long,
    val categoryId: Int,
    val playFrom: String,
    val playUrl: String,
    val posterUrl: String,
    val seriesTitle: String,
    val episodeText: String,
    val synopsis: String,
    val totalEpisodeText: String,
    val actors: List<String>,
    val tags: List<String>,
    val likeCount: Int,
    val commentCount: Int,
    val shareCount: Int,
    val isLiked: Boolean,
    val isFollowed: Boolean,
    val playSource: PlaySourceModel? = null,
    val playSources: List<PlaySourceModel> = emptyList(),
    val collectCount: Int = 0,
    val categoryName: String = "",
    val episodeTotal: Int = 0,
    val startEpisodeIndex: Int = 0,
    val recommendReason: String = "",
    val rawEpisodeIndex: Int = 0,
)
