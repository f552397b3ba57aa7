package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead

/** 保存影评成功载荷。 */
data class SavedReview(
    val head: ReviewHead,
    val serverMessage: String?,
)
