package com.pelrarix.bwandroidvideo.core.model.home

/**
 * 活动分页的单张海报图。
 * 跳转复用 [ChannelAction]，可为空。
 */
data class ActivityPageImage(
    val imageUrl: String,
    val width: Int,
    val height: Int,
    val action: ChannelAction?,
)
