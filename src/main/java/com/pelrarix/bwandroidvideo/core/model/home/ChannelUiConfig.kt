package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

/**
 * 频道 UI 配置：搜索栏、图标、背景、导航栏与轮播样式（1 或 2）。
 */
@JsonClass(generateAdapter = true)
data class ChannelUiConfig(
    val searchBar: SearchBarConfig,
    val icons: List<ChannelIconConfig>,
    val background: ChannelBackgroundConfig?,
    val navBar: ChannelNavBar,
    val carouselStyle: Int,
)
