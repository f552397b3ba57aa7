/*
 * Request body for reporting a video comment, with commentId sent under the key comment_id;
 * description may be omitted and then defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCommentReportRequest(
    @param:Json(name = "comment_id")
    val commentId: Int,
    val reason: String,
    val description: String? = null
)
