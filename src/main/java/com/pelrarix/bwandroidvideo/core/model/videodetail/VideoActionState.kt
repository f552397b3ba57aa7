package com.pelrarix.bwandroidvideo.core.model.videodetail

/** 推荐/收藏选中态与计数。 */
data class VideoActionState(
    val isCollect: Boolean,
    val isRecommend: Boolean,
    val recommendCount: Int,
    val collectCount: Int
)
