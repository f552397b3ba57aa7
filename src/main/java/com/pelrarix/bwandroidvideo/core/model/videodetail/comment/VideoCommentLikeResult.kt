/*
 * Pairs a comment's liked state with its like count.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail.comment

data class VideoCommentLikeResult(
    val isLiked: Boolean,
    val likeCount: Int,
)
