package com.pelrarix.bwandroidvideo.core.model.filter

/**
 * isTellaTo defaults to false when omitted; coverBadge and hotValue may be null.
 */
data class RankingListItem(
    val id: Int,
    val rank: Int,
    val coverUrl: String,
    val coverBadge: String?,
    val title: String,
    val year: String,
    val yearTypeRegion: String,
    val summary: String,
    val hotValue: Int?,
    val labels: List<RankingLabel>,
    val isTellaTo: Boolean = false,
)
