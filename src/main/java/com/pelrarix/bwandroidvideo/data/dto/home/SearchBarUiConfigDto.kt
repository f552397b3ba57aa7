package com.pelrarix.bwandroidvideo.data.dto.home

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 搜索栏 UI 控制（filter_visible / filter_category_id） */
@JsonClass(generateAdapter = true)
data class SearchBarUiConfigDto(
    @FlexibleBoolean
    @Json(name = "filter_visible") val filterVisible: Boolean = true,
    @Json(name = "filter_category_id") val filterCategoryId: Int? = null,
)
