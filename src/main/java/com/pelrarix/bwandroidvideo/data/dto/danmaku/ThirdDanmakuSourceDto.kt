/*
 * Pairs a from string with a url; a missing JSON key leaves that property's declared default.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdDanmakuSourceDto(
    @Json(name = "from")
    val from: String = "",
    @Json(name = "url")
    val url: String = "",
)
