/*
 * Banner record read from JSON, where the key end_at maps to endAt and any missing field falls
 * back to its default.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitedBannerDto(
    val id: Int = 0,
    val label: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @Json(name = "end_at") val endAt: Long = 0,
)
