/*
 * Request body holding a comment id, serialized under the comment_id key.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCommentLikeRequest(
    @Json(name = "comment_id") val commentId: Int,
)
