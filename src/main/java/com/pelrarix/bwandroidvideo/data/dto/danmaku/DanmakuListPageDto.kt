/*
 * One page of danmaku items and a count, both with defaults.
 */
package com.pelrarix.bwandroidvideo.data.dto.danmaku

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DanmakuListPageDto(
    val list: List<DanmakuItemDto> = emptyList(),
    val total: Int = 0,
)
