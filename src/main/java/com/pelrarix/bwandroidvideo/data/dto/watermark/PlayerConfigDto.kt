/*
 * Holds the player configuration read from JSON, whose only optional part is a watermark.
 */
package com.pelrarix.bwandroidvideo.data.dto.watermark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerConfigDto(
    @Json(name = "watermark") val watermark: PlayerWatermarkDto? = null,
)
