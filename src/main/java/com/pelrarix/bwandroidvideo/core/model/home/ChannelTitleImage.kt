package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

/**
 * 频道标题图片：图片地址与宽高（均为正数）。
 */
@JsonClass(generateAdapter = true)
data class ChannelTitleImage(
    val url: String,
    val width: Int,
    val height: Int,
)
