/*
 * Holds one JSON object's nine optional values: an integer id and eight color or style strings.
 * Each is nullable and defaults to null when its key is absent, and Moshi maps each snake_case key
 * to its property.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelActivityDto(
    @Json(name = "activity_id") val activityId: Int? = null,
    @Json(name = "header_bg_color") val headerBgColor: String? = null,
    @Json(name = "search_bg_color") val searchBgColor: String? = null,
    @Json(name = "search_tint_color") val searchTintColor: String? = null,
    @Json(name = "icon_tint_color") val iconTintColor: String? = null,
    @Json(name = "search_placeholder_color") val searchPlaceholderColor: String? = null,
    @Json(name = "status_bar") val statusBar: String? = null,
    @Json(name = "tab_selected_color") val tabSelectedColor: String? = null,
    @Json(name = "tab_unselected_color") val tabUnselectedColor: String? = null,
)
