package com.pelrarix.bwandroidvideo.data.dto.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 游标分页：{ list, next_cursor, has_more }
@JsonClass(generateAdapter = true)
data class ReviewPageDto(
    @Json(name = "list")        val list: List<ReviewItemDto>  = emptyList(),
    @Json(name = "next_cursor") val nextCursor: String?        = null,
    @Json(name = "has_more")    val hasMore: Boolean           = false,
)
