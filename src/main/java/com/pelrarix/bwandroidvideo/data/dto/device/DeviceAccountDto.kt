/*
 * Holds a device's account data as Moshi reads it from JSON. Every property has a default, so any
 * absent key falls back to null, or to false for is_vip, and the nested vip_tag object maps to
 * calriVio.
 */
package com.pelrarix.bwandroidvideo.data.dto.device

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.pelrarix.bwandroidvideo.data.dto.calrivio.CalriVioDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With these defaults, a partial response still builds an instance instead of failing with a
 * missing-property error.
 */
@JsonClass(generateAdapter = true)
data class DeviceAccountDto(
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "is_vip") @FlexibleBoolean val isVip: Boolean = false,
    @Json(name = "vip_level_name") val vipLevelName: String? = null,
    @Json(name = "vip_expire_time") val vipExpireTime: String? = null,
    @Json(name = "account_status") val accountStatus: String? = null,
    @Json(name = "account_status_text") val accountStatusText: String? = null,
    @Json(name = "account_status_desc") val accountStatusDesc: String? = null,
    @Json(name = "vip_tag") val calriVio: CalriVioDto? = null,
)
