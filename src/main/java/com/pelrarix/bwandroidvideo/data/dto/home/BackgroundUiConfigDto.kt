/*
 * Holds the page background settings that Moshi decodes from JSON. Its generated adapter maps the
 * snake_case keys named in @Json to these camelCase properties.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON leaves its field at the default: null for the strings, false for
 * immersiveStatusBar.
 */
@JsonClass(generateAdapter = true)
data class BackgroundUiConfigDto(
    val type: String? = null,
    val color: String? = null,
    @Json(name = "gradient_start") val gradientStart: String? = null,
    @Json(name = "gradient_end") val gradientEnd: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @FlexibleBoolean
    @Json(name = "immersive_status_bar") val immersiveStatusBar: Boolean = false,
    @Json(name = "status_bar_style") val statusBarStyle: String? = null,
)
