/*
 * Holds the global_styles and vod_styles lists of DanmakuStyleDto; a missing key yields an empty
 * list.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuStylesPageDto(
    @Json(name = "global_styles") val globalStyles: List<DanmakuStyleDto> = emptyList(),
    @Json(name = "vod_styles") val vodStyles: List<DanmakuStyleDto> = emptyList(),
)
