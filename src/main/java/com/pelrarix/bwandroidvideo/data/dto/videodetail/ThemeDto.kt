/*
 * Holds a theme's colours and images as read from JSON, with empty strings or null used for absent
 * keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both colours default to empty strings, and the four other fields default to null.
 */
@JsonClass(generateAdapter = true)
data class ThemeDto(
    @Json(name = "primary_color") val primaryColor: String = "",
    @Json(name = "secondary_color") val secondaryColor: String = "",
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "title_image_url") val titleImageUrl: String? = null,
    @Json(name = "header_decoration_image_url") val headerDecorationImageUrl: String? = null,
    @Json(name = "background_image_url") val backgroundImageUrl: String? = null
)
