/*
 * Saves the user's stars and text, then updates the presenter's head, rating and list from the
 * result. Editing is ended on all three paths: not logged in, success and failure. On success the
 * editor closes, and the list either drops the review or re-applies the current tier, depending on
 * approval.
 */
package app.filter3

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.review.ReviewStatus
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * User-intent action that saves the current user's review and reconciles list state.
 */
class PublishReviewAction(
    private val presenter: ReviewPresenter,
    private val target: ReviewTarget,
    private val stars: Int,
    private val content: String,
    private val reviewId: Long?,
) {
    /** Saves the review. */
    suspend fun run() {
        if (!presenter.repo.isLoggedIn()) {
            presenter.endEditing()
            presenter.attachedView?.showLoginRequired()
            return
        }
        presenter.repo
            .saveReview(target, stars, content)
            .onSuccess { result ->
                presenter.endEditing()
                presenter.attachedView?.closeEditor()
                presenter.head = result.head
                // The server's rating wins when present; otherwise only myStars is replaced with
                // the submitted stars, and the view is synced only in the first case.
                val nextRating =
                    result.head.rating ?: presenter.ratingState.copy(myStars = stars)
                val ratingChanged = result.head.rating != null
                presenter.ratingState = nextRating
                if (ratingChanged) presenter.attachedView?.syncRating(nextRating)
                val mine = result.head.myReview
                // Anything not approved, including a null review, leaves the list: both the passed
                // id and the returned id are removed, and when they are equal the second removal
                // finds nothing.
                if (mine?.status != ReviewStatus.APPROVED) {
                    reviewId?.let { presenter.filterState.removeItem(it) }
                    mine?.let { presenter.filterState.removeItem(it.id) }
                    presenter.toggleRows()
                } else {
                    presenter.applyTier(presenter.filterState.tier)
                }
                presenter.attachedView?.showPublished(
                    mine?.status == ReviewStatus.PENDING,
                    content.isEmpty(),
                    result.serverMessage,
                )
                presenter.renderHeader()
            }.onFailure {
                presenter.endEditing()
                presenter.attachedView?.showError(AppUtils.getErrorMessage(it))
            }
    }
}
