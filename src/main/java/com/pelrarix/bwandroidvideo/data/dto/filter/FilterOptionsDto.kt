package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 筛选配置。 */
@JsonClass(generateAdapter = true)
data class FilterOptionsDto(
    @Json(name = "type_id") val typeId: Int = 0,
    @Json(name = "type_name") val typeName: String = "",
    val categories: List<FilterCategoryDto>? = null,
    @Json(name = "sub_categories") val subCategories: List<FilterCategoryDto>? = null,
    val years: List<String>? = null,
    val areas: List<String>? = null,
    val langs: List<String>? = null,
    val classes: List<String>? = null,
    val sorts: List<FilterSortDto>? = null,
)
