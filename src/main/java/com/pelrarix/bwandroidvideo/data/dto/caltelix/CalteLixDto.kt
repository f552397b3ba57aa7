/*
 * Holds an optional version, tabs, style, immersive-detail type ids, theme accents and a default
 * accent name, all nullable and defaulting to null; @Json maps three properties to snake_case
 * keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalteLixDto(
    val version: Int? = null,
    val tabs: List<AppTabItemDto>? = null,
    val style: AppTabStyleDto? = null,
    @Json(name = "immersive_detail_type_ids")
    val immersiveDetailTypeIds: List<Int>? = null,
    @Json(name = "theme_accents")
    val themeAccents: List<ThemeAccentDto>? = null,
    @Json(name = "default_theme_accent")
    val defaultThemeAccent: String? = null
)
