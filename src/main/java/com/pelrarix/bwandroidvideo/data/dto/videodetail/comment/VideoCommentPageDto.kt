/*
 * Holds one page of video comments decoded from JSON; every property has a default, so any key may
 * be absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCommentPageDto(
    val list: List<VideoCommentDto> = emptyList(),
    @Json(name = "has_more")
    val hasMore: Boolean = false,
    val page: Int = 1,
    @Json(name = "total_count")
    val totalCount: Int = 0,
)
