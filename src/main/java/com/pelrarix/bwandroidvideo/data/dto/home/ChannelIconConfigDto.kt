/*
 * Holds one channel icon's settings, read from snake_case JSON keys by a Moshi-generated adapter,
 * with defaults for any field the payload omits.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.pelrarix.bwandroidvideo.core.network.FlexibleBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is absent, enabled stays true, monochrome stays false, and every other field stays
 * null.
 */
@JsonClass(generateAdapter = true)
data class ChannelIconConfigDto(
    val position: String? = null,
    @FlexibleBoolean val enabled: Boolean = true,
    @FlexibleBoolean val monochrome: Boolean = false,
    @Json(name = "icon_url") val iconUrl: String? = null,
    @Json(name = "light_icon_url") val lightIconUrl: String? = null,
    @Json(name = "dark_icon_url") val darkIconUrl: String? = null,
    @Json(name = "action_type") val actionType: String? = null,
    @Json(name = "action_params") val actionParams: Map<String, Any>? = null,
)
