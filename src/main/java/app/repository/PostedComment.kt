/*
 * Pairs a posted video comment with an optional server-supplied message.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

data class PostedComment(
    val item: VideoCommentItem,
    val serverMessage: String?,
)
