package com.pelrarix.bwandroidvideo.core.model.review

import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/** 评论回复分页（复用根评论 item）。 */
data class ReviewReplyPage(
    val items: List<VideoCommentItem>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
