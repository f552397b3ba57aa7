/*
 * Carries eleven nullable strings decoded from the snake_case keys named in each Json annotation;
 * every key except bar_style has a matching key ending in _dark.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so a missing key and an explicit JSON null both leave the
 * property null.
 */
@JsonClass(generateAdapter = true)
data class AppTabStyleDto(
    @Json(name = "bar_style") val barStyle: String? = null,
    @Json(name = "icon_tint_normal") val iconTintNormal: String? = null,
    @Json(name = "icon_tint_selected") val iconTintSelected: String? = null,
    @Json(name = "title_color_normal") val titleColorNormal: String? = null,
    @Json(name = "title_color_selected") val titleColorSelected: String? = null,
    @Json(name = "capsule_bg_color") val capsuleBgColor: String? = null,
    @Json(name = "icon_tint_normal_dark") val iconTintNormalDark: String? = null,
    @Json(name = "icon_tint_selected_dark") val iconTintSelectedDark: String? = null,
    @Json(name = "title_color_normal_dark") val titleColorNormalDark: String? = null,
    @Json(name = "title_color_selected_dark") val titleColorSelectedDark: String? = null,
    @Json(name = "capsule_bg_color_dark") val capsuleBgColorDark: String? = null,
)
