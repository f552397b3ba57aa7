/*
 * Describes a watermark's settings as received in JSON, with every field optional and null by
 * default.
 */
package com.pelrarix.bwandroidvideo.data.dto.watermark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property maps to the key in its Json annotation, and a missing key leaves the property
 * null.
 */
@JsonClass(generateAdapter = true)
data class PlayerWatermarkDto(
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "opacity") val opacity: Int? = null,
    @Json(name = "size") val size: String? = null,
    @Json(name = "scopes") val scopes: List<String>? = null,
)
