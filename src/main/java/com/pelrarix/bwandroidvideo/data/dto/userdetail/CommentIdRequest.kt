/*
 * Moshi request body carrying only comment_id; it has no default, so callers must pass commentId.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentIdRequest(
    @Json(name = "comment_id") val commentId: Long,
)
