/*
 * Fetches one page of reviews for a tier and cursor and merges it into the presenter's filter
 * state before redrawing rows. A response whose generation no longer matches the state's
 * generation is dropped, so only the latest request applies.
 */
package app.filter3

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget

/**
 * User-intent action that loads one page of published reviews and ignores stale responses.
 */
class LoadReviewPageAction(
    private val presenter: ReviewPresenter,
    private val target: ReviewTarget,
    private val request: Request,
) {
    /** Loads one review page, appends it, and renders the result. */
    suspend fun run() {
        val cursor = request.cursor
        presenter.repo
            .listReviews(target, request.tier.value, cursor)
            .onSuccess { page ->
                if (request.generation != presenter.filterState.generation) return
                presenter.filterState.loading = false
                presenter.filterState.loaded = true
                presenter.filterState.initialFailed = false
                // seen holds the ids already listed and add returns false on a repeat, so an item
                // seen before, or twice in this page, is appended once.
                val seen = presenter.filterState.items.mapTo(hashSetOf()) { it.id }
                presenter.filterState.items =
                    presenter.filterState.items + page.items.filter { seen.add(it.id) }
                presenter.filterState.nextCursor = page.nextCursor
                presenter.filterState.hasMore = page.hasMore && page.nextCursor != null
                presenter.toggleRows()
            }.onFailure {
                if (request.generation != presenter.filterState.generation) return
                presenter.filterState.loading = false
                // A null cursor means the first page, so only its failure flags the list; a later
                // page's failure shows an error instead.
                if (cursor == null) presenter.filterState.initialFailed = true
                presenter.toggleRows()
                if (cursor != null) presenter.attachedView?.showError(AppUtils.getErrorMessage(it))
            }
    }
}
