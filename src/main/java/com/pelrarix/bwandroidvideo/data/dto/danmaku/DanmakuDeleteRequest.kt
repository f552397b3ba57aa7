/*
 * Request body naming one danmaku by its required integer id.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuDeleteRequest(
    val id: Int
)
