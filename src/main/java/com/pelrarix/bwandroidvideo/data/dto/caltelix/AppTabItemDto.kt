/*
 * Describes one app tab item as read from JSON. Snake_case keys such as "icon_normal" map to
 * camelCase properties, and every property is nullable with a default of null. target_params holds
 * an open key-value map, and ui_config nests another DTO.
 */
package com.pelrarix.bwandroidvideo.data.dto.caltelix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppTabItemDto(
    val id: String? = null,
    val title: String? = null,
    @Json(name = "icon_normal") val iconNormal: String? = null,
    @Json(name = "icon_selected") val iconSelected: String? = null,
    @Json(name = "icon_normal_dark") val iconNormalDark: String? = null,
    @Json(name = "icon_selected_dark") val iconSelectedDark: String? = null,
    @Json(name = "icon_mode") val iconMode: String? = null,
    @Json(name = "icon_url") val iconUrl: String? = null,
    @Json(name = "target_type") val targetType: String? = null,
    @Json(name = "target_params") val targetParams: Map<String, Any?>? = null,
    @Json(name = "ui_config") val uiConfig: AppTabUiConfigDto? = null,
)
