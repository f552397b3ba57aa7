/*
 * Device counts from a summary object; each count is nullable and defaults to null when its
 * snake_case key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSummaryDto(
    @Json(name = "current_login_count") val currentLoginCount: Int? = null,
    @Json(name = "max_device_count") val maxDeviceCount: Int? = null,
    @Json(name = "playing_count") val playingCount: Int? = null,
)
