/*
 * Posts reply text to a comment, optionally addressed to replyId, and returns the created item
 * with the server message; dto.data must be non-null or !! throws.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import app.mapper.DtoMapper

internal class FetchVideoComment(
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
    private val commentId: Long,
    private val content: String,
    private val replyId: Int?,
) {
    suspend operator fun invoke(): PostedReply {
        val dto = repository.remote.postReply(target, commentId, content, replyId)
        return PostedReply(
            item = DtoMapper.toCommentItem(dto.data!!),
            serverMessage = dto.message,
        )
    }
}
