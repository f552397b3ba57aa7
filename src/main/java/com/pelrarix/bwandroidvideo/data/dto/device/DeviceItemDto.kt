/*
 * Maps one device entry of a JSON response onto Kotlin properties for Moshi, renaming snake_case
 * keys. Identity strings and the four flags are non-null, and the other fields are nullable. The
 * flags are decoded through whatever adapter is registered for the FlexibleBoolean qualifier.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, an absent key keeps the default shown, but an explicit JSON null for
 * a non-null field such as device_id fails decoding.
 */
@JsonClass(generateAdapter = true)
data class DeviceItemDto(
    @Json(name = "device_id") val deviceId: String = "",
    @Json(name = "device_name") val deviceName: String = "",
    @Json(name = "device_type") val deviceType: String = "",
    @Json(name = "device_model") val deviceModel: String? = null,
    @Json(name = "os_version") val osVersion: String? = null,
    @Json(name = "app_version") val appVersion: String? = null,
    @FlexibleBoolean @Json(name = "is_current") val isCurrent: Boolean = false,
    @FlexibleBoolean @Json(name = "is_online") val isOnline: Boolean = false,
    @Json(name = "last_active_time") val lastActiveTime: String? = null,
    @Json(name = "last_active_ip") val lastActiveIp: String? = null,
    @Json(name = "last_active_location") val lastActiveLocation: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "last_login_ip") val lastLoginIp: String? = null,
    @Json(name = "last_login_location") val lastLoginLocation: String? = null,
    @Json(name = "last_login_time") val lastLoginTime: String? = null,
    @FlexibleBoolean @Json(name = "is_playing") val isPlaying: Boolean = false,
    @FlexibleBoolean @Json(name = "is_primary") val isPrimary: Boolean = false,
    @Json(name = "status_text") val statusText: String? = null,
)
