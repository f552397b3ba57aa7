/*
 * Deletes one review on a target and rethrows a failed repository result as its exception.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/** 删除用户评价。 */
class DeleteReviewUseCase(
    private val repository: ReviewRepository,
) {
    suspend operator fun invoke(target: ReviewTarget, reviewId: Long) {
        repository.deleteReview(target, reviewId).getOrThrow()
    }
}
