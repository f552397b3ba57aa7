package com.pelrarix.bwandroidvideo.core.model.review

/** 我的评论摘要（ReviewHead.myReview 用）。 */
data class MyReview(
    val id: Long,
    val status: ReviewStatus,
    val content: String,
)
