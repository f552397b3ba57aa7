package com.pelrarix.bwandroidvideo.core.model.videodetail

/**
 * 播放记录:线路下标与集下标。
 */
data class WatchHistory(
    val sourceIndex: Int,
    val episodeIndex: Int,
)
