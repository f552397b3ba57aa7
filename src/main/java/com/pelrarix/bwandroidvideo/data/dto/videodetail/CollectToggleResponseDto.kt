/*
 * Maps the JSON keys is_collect and collect_count to two integers, each left at zero when its key
 * is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectToggleResponseDto(
    @Json(name = "is_collect") val isCollect: Int = 0,
    @Json(name = "collect_count") val collectCount: Int = 0,
)
