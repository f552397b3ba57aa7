package com.pelrarix.bwandroidvideo.data.dto.review

import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of replies to a review. The replies are carried in `"list"`; `has_more` defaults to
 * `false` when absent.
 */
@JsonClass(generateAdapter = true)
data class ReviewReplyPageDto(
    @Json(name = "list") val list: List<VideoCommentDto> = emptyList(),
    @Json(name = "next_cursor") val nextCursor: String? = null,
    @Json(name = "has_more") val hasMore: Boolean = false,
)
