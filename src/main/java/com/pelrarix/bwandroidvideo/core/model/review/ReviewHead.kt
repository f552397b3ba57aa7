package com.pelrarix.bwandroidvideo.core.model.review

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState

/**
 * 评论页头部聚合。
 */
data class ReviewHead(
    val rating: VideoRatingState?,
    val myReview: MyReview?,
    val tierCounts: ReviewTierCounts,
    val canReview: Boolean,
    val requireWatchSeconds: Long,
    val contentMax: Int = 1000,
)
