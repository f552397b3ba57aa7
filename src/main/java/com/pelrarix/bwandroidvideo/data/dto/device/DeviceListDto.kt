/*
 * Wraps a device list response: the entries, a maximum device count, and optional account and
 * summary objects.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys yield an empty list and zero.
 */
@JsonClass(generateAdapter = true)
data class DeviceListDto(
    @Json(name = "list") val list: List<DeviceItemDto> = emptyList(),
    @Json(name = "max_device_count") val maxDeviceCount: Int = 0,
    @Json(name = "account") val account: DeviceAccountDto? = null,
    @Json(name = "summary") val summary: DeviceSummaryDto? = null,
)
