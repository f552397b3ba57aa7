/*
 * Body for posting a comment on a video; reply_to_id and location are optional and default to
 * null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail.comment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCommentPostRequest(
    @Json(name = "video_id")
    val videoId: Long,
    val content: String,
    @Json(name = "reply_to_id")
    val replyToId: Int? = null,
    val location: String? = null,
)
