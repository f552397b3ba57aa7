package com.pelrarix.bwandroidvideo.core.model.review

/** 一页评论。 */
data class ReviewPage(
    val items: List<ReviewItem>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
