/*
 * The moderation states a review can be in: approved, pending or rejected.
 */
package com.pelrarix.bwandroidvideo.core.model.review

/** 佬友锐评审核状态。 */
enum class ReviewStatus {
    APPROVED,
    PENDING,
    REJECTED,
}
