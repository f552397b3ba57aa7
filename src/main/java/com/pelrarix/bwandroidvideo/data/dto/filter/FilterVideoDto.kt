/*
 * Holds one video item mapped from snake_case JSON keys with Moshi; id, name and picture fall back
 * to defaults when absent, and every other property may be null.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable properties stay null both when their key is missing and when the JSON gives an explicit
 * null.
 */
@JsonClass(generateAdapter = true)
data class FilterVideoDto(
    @Json(name = "vod_id") val vodId: Int = 0,
    @Json(name = "vod_name") val vodName: String = "",
    @Json(name = "vod_pic") val vodPic: String = "",
    @Json(name = "vod_remarks") val vodRemarks: String? = null,
    @Json(name = "vod_score") val vodScore: Double? = null,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "vod_actor") val vodActor: String? = null,
    @Json(name = "vod_area") val vodArea: String? = null,
    @Json(name = "corner_tags") val cornerTags: List<CornerTagDto>? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null
)
