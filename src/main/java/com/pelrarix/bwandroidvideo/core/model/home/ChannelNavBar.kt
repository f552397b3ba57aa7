package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

// 频道导航栏
@JsonClass(generateAdapter = true)
data class ChannelNavBar(
    val style: ChannelNavBarStyle = ChannelNavBarStyle.IMMERSIVE,
    val title: String? = null,
    val colorHex: String? = null,
    val tabs: List<ChannelNavBarTab> = emptyList(),
    val defaultIndex: Int = 0,
    val search: Boolean = false,
)
