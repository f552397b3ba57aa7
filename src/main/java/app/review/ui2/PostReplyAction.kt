/*
 * Sends a reply for the presenter's current review, optionally under parentId. It then appends the
 * returned item to the shared list and adjusts the review's counter before re-rendering.
 */
package app.review.ui2

import app.datastore.getErrorMessage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * [ReviewDetailPresenter] 的 Action。
 *
 * 发表回复。成功后关闭输入框并把新回复插入列表；若是审核中的回复只提示、不计数。
 */
internal class PostReplyAction(
    private val presenter: ReviewDetailPresenter,
    private val target: ReviewTarget,
    private val text: String,
    private val parentId: Int?
) {
    suspend operator fun invoke() {
        presenter.repository.postReply(target, presenter.item.id, text, parentId)
            .onSuccess { result ->
                presenter.view?.closeReplyInput()
                // The server-returned item is appended at the end without any id check.
                presenter.replies = presenter.replies + result.item
                if (result.item.isPending) {
                    presenter.view?.showReplyPending(result.serverMessage)
                } else {
                    val current = presenter.item
                    presenter.setReview(current.copy(replyCount = current.replyCount + 1))
                }
                presenter.renderState()
            }
            .onFailure { exception ->
                presenter.view?.showError(exception.getErrorMessage())
            }
        // Runs after success and failure alike, so the posting flag is cleared either way.
        presenter.replyPosting = false
    }
}
