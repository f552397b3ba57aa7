/*
 * Wraps the list of source entries under the sources key, empty when that key is missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdDanmakuSourcesDto(
    @Json(name = "sources")
    val sources: List<ThirdDanmakuSourceDto> = emptyList(),
)
