package app.filter3

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.review.MyReview
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * User-intent action that deletes the current user's review and reconciles local state.
 */
class DeleteReviewAction(
    private val presenter: ReviewPresenter,
    private val target: ReviewTarget,
    private val review: MyReview,
) {
    /** Deletes the user's review and resets local state when the server confirms it. */
    suspend fun run() {
        presenter.repo
            .deleteReview(target, review.id)
            .onSuccess {
                // The busy flag is reset on both success and failure so the editor cannot stay
                // stuck busy.
                presenter.endEditing()
                presenter.attachedView?.closeEditor()
                // The header and list are cleared locally before the reload, so the deleted review
                // disappears at once.
                presenter.head = presenter.head?.copy(myReview = null)
                presenter.filterState.removeItem(review.id)
                presenter.toggleRows()
                presenter.attachedView?.showDeleted()
                presenter.renderHeader()
                presenter.loadReviews()
            }.onFailure {
                presenter.endEditing()
                presenter.attachedView?.showError(AppUtils.getErrorMessage(it))
            }
    }
}
