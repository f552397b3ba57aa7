package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier

/**
 * A request for one page of reviews in a tier.
 */
data class Request(
    val generation: Int,
    val tier: ReviewTier,
    val cursor: String?,
)
