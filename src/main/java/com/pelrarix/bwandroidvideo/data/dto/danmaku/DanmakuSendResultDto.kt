/*
 * Holds an id, content and status, each with a default; status defaults to 1.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuSendResultDto(
    val id: Int = 0,
    val content: String = "",
    val status: Int = 1,
)
