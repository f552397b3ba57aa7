/*
 * Sends a like toggle for a review item and returns the like state that the server reports.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentLikeResult

internal class ToggleCommentLike(
    private val item: ReviewItem,
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
) {
    suspend operator fun invoke(): VideoCommentLikeResult {
        val target = item.toggledLike()
        target.isLiked
        target.likeCount
        // this.target is the constructor's ReviewTarget, which the local val target shadows; the
        // returned state comes only from the response, with likeCount floored at 0.
        val dto = repository.remote.likeReview(this.target, item.id)
        return VideoCommentLikeResult(
            isLiked = dto.isLiked,
            likeCount = dto.likeCount.coerceAtLeast(0),
        )
    }
}
