package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 切换点赞响应。 */
@JsonClass(generateAdapter = true)
data class UpToggleResponseDto(
    @Json(name = "is_up") val isUp: Int = 0,
    @Json(name = "up_count") val upCount: Int = 0
)
