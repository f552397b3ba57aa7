/*
 * Loads one page of up to 20 replies under a parent comment from the remote source and maps each
 * one to a comment item.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewReplyPage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import app.mapper.DtoMapper

internal class FetchReplyPage(
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
    private val parentId: Long,
    private val cursor: String?,
) {
    suspend operator fun invoke(): ReviewReplyPage {
        val dto = repository.remote.fetchReplies(target, parentId, cursor, 20)
        // A blank cursor counts as none, and hasMore requires a cursor, so hasMore never promises
        // a page that cannot be requested.
        val nextCursor = dto.nextCursor?.takeIf(String::isNotBlank)
        return ReviewReplyPage(
            items = dto.list.map(DtoMapper::toCommentItem),
            nextCursor = nextCursor,
            hasMore = dto.hasMore && nextCursor != null,
        )
    }
}
