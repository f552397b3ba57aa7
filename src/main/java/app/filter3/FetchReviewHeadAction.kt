package app.filter3

import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * User-intent action that refreshes the review head for a target.
 */
class FetchReviewHeadAction(
    private val presenter: ReviewPresenter,
    private val target: ReviewTarget,
    private val generation: Int,
) {
    /** Fetches the review head and updates the local rating when the response is current. */
    suspend fun run() {
        // Failures are ignored, and the existing head is kept.
        presenter.repo
            .getReviewHead(target)
            .onSuccess { head ->
                if (generation != presenter.requestCounter) return
                presenter.head = head
                // syncRating is sent only for a non-null rating that differs from the current
                // state.
                head.rating
                    ?.takeIf { it != presenter.ratingState }
                    ?.let {
                        presenter.ratingState = it
                        presenter.attachedView?.syncRating(it)
                    }
                presenter.renderHeader()
            }
    }
}
