/*
 * Deletes one reply on a review target and rethrows a failed repository result as its exception.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/** 删除影评回复。 */
class DeleteReplyUseCase(
    private val repository: ReviewRepository,
) {
    suspend operator fun invoke(target: ReviewTarget, replyId: Int) {
        repository.deleteReply(target, replyId).getOrThrow()
    }
}
