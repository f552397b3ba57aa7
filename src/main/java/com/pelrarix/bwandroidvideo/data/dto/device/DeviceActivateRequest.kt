package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 字段命名为 snake_case，每个字段显式 @Json。
 */
@JsonClass(generateAdapter = true)
data class DeviceActivateRequest(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "device_type") val deviceType: String,
    @Json(name = "device_model") val deviceModel: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "app_version") val appVersion: String,
)
