/*
 * Deletes one reply through the repository. On success it edits the presenter's shared reply list
 * and review, then triggers one re-render. On failure it only shows an error.
 */
package app.review.ui2

import app.datastore.getErrorMessage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/**
 * [ReviewDetailPresenter] 的 Action。
 *
 * 删除回复。成功后把 [item] 从列表移除；非审核中的回复还会把 review 的 replyCount 减一（不低于 0）。
 */
internal class DeleteReplyAction(
    private val presenter: ReviewDetailPresenter,
    private val target: ReviewTarget,
    private val item: VideoCommentItem
) {
    suspend operator fun invoke() {
        presenter.repository.deleteReply(target, item.id)
            .onSuccess {
                // Filtering by id drops every entry that shares that id.
                presenter.replies = presenter.replies.filterNot { it.id == item.id }
                if (!item.isPending) {
                    val current = presenter.item
                    // A count of 1 becomes 0, and a count already at 0 stays 0 rather than going
                    // to -1.
                    presenter.setReview(current.copy(replyCount = (current.replyCount - 1).coerceAtLeast(0)))
                }
                presenter.renderState()
            }
            .onFailure { exception ->
                presenter.view?.showError(exception.getErrorMessage())
            }
    }
}
