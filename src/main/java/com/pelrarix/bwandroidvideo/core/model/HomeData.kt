package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * 首页数据：{"banner": [...], "label": [...], "channels": [...]}
 */
@JsonClass(generateAdapter = true)
data class HomeData(
    val banner: List<BannerItem> = emptyList(),
    val label: List<HomeSection> = emptyList(),
    val channels: List<Channel> = emptyList(),
)
