package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 单个分类项（categories / sub_categories 共用）。 */
@JsonClass(generateAdapter = true)
data class FilterCategoryDto(
    @Json(name = "type_id") val typeId: Int = 0,
    @Json(name = "type_name") val typeName: String = "",
)
