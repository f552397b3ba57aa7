package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 单个导航栏 tab 的 UI 配置：title + pageId。 */
@JsonClass(generateAdapter = true)
data class NavBarTabUiConfigDto(
    val title: String? = null,
    @Json(name = "page_id") val pageId: String? = null,
)
