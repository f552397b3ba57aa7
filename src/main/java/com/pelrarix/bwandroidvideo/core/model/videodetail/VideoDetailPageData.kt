/*
 * Bundles what the video detail page is built from into one immutable value, pairing a
 * VideoDetailInfo with its play sources, permission, action state and comment count.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * watchHistory and theme are nullable with no default, so every caller must pass them, even if
 * only as null. The last four properties fall back to defaults when omitted.
 */
data class VideoDetailPageData(
    val info: VideoDetailInfo,
    val playSources: List<PlaySourceModel>,
    val watchHistory: WatchHistory?,
    val permission: PlayPermission,
    val actionState: VideoActionState,
    val commentCount: Int,
    val theme: VideoDetailThemeConfig?,
    val playerSkin: PlayerSkinConfig? = null,
    val ratingState: VideoRatingState = VideoRatingState.EMPTY,
    val isTellaTo: Boolean = false,
    val detailLayout: DetailLayout = DetailLayout.DEFAULT,
)
