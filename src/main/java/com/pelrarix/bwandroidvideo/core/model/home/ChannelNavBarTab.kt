package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

// 导航栏的一个标签
@JsonClass(generateAdapter = true)
data class ChannelNavBarTab(
    val title: String,
    val pageId: String? = null,
)
