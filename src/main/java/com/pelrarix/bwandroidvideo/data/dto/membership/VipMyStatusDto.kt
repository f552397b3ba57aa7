/*
 * Carries VIP status fields mapped from snake_case JSON keys through @Json; every property has a
 * default, so absent keys yield false, 0, 0L or null rather than an error.
 */
package com.pelrarix.bwandroidvideo.data.dto.membership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipMyStatusDto(
    @Json(name = "is_vip")             val isVip: Boolean = false,
    @Json(name = "expire_at")          val expireAt: Long = 0L,
    @Json(name = "is_permanent")       val isPermanent: Boolean = false,
    @Json(name = "remaining_days")     val remainingDays: Int = 0,
    @Json(name = "theme_access")       val themeAccess: List<String>? = null,
    @Json(name = "feature_permissions") val featurePermissions: Map<String, Boolean>? = null,
    @Json(name = "vip_level")          val vipLevel: VipLevelDto? = null,
)
