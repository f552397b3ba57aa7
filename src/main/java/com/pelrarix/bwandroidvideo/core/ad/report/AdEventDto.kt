package com.pelrarix.bwandroidvideo.core.ad.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Ad lifecycle event report item */
@JsonClass(generateAdapter = true)
data class AdEventDto(
    @Json(name = "type") val type: String,
    @Json(name = "position") val position: String,
    @Json(name = "form") val form: String?,
    /** Ad network identifier */
    @Json(name = "network") val network: String?,
    @Json(name = "count") val count: Int,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "latency_bucket") val latencyBucket: String? = null,
    @Json(name = "creative_id") val creativeId: Int? = null,
    @Json(name = "os_type") val osType: Int? = null,
)
