/*
 * Saves a star rating and text for the target remotely and returns the mapped review head with the
 * server message.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

internal class FetchReviewHead(
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
    private val stars: Int,
    private val content: String,
) {
    suspend operator fun invoke(): SavedReview {
        val dto = repository.remote.saveReview(target, stars, content)
        // dto.data must be present, because !! throws NullPointerException otherwise.
        return SavedReview(
            head = ReviewHeadMapper.toReviewHead(dto.data!!),
            serverMessage = dto.message,
        )
    }
}
