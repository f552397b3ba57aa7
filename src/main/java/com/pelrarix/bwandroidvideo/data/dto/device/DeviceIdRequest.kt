package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 仅带 device_id。 */
@JsonClass(generateAdapter = true)
data class DeviceIdRequest(
    @Json(name = "device_id") val deviceId: String,
)
