/*
 * Loads the first or the next recommend page and reconciles it with the presenter's item list and
 * view. On a refresh with no cursor, a cached page may be shown first. Fresh results are then
 * merged into that page instead of replacing it, and errors become a brief message instead of a
 * full error screen. In every other case the list is replaced, and an empty result shows the
 * initial error. The loading flag is cleared in finally, before any follow-up page load.
 */
package app.tellato

import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract

internal class LoadRecommendPage(
    private val refresh: Boolean,
    private val presenter: TellaToRecommendPresenter
) {
    suspend fun run() {
        val loadState = presenter.loadState
        val watchSession = presenter.watchSession
        val items = presenter.items
        var showInitialLoading = false

        try {
            // Initial loading applies only to a refresh with no feed cursor yet. The &&
            // short-circuits, so presenter.showCachedPage() runs only in that case.
            showInitialLoading = refresh &&
                presenter.loadState.cursor == null &&
                presenter.showCachedPage()

            if (showInitialLoading) {
                (presenter.attachedView as? TellaToRecommendContract.View)?.hideLoading()
            }

            val result = presenter.repo.fetchPage(
                category = presenter.recommendTag,
                pageSize = 10,
                path = "/api/v1/tellato/recommend",
                cursor = if (refresh) null else presenter.loadState.cursor,
            )

            result.getOrNull()?.let { page ->
                watchSession.reportRecommend(null, page)
                loadState.cursor = page.nextCursor
                loadState.hasMore = page.hasMore

                (presenter.attachedView as? TellaToRecommendContract.View)?.hideLoading()

                if (showInitialLoading && items.isNotEmpty()) {
                    presenter.mergeFreshItems(page.items)
                } else {
                    // This replaces the list rather than appending to it, so a non-refresh call
                    // without cached items still discards the current list.
                    items.clear()
                    items.addAll(page.items)
                    if (items.isEmpty()) {
                        (presenter.attachedView as? TellaToRecommendContract.View)?.showInitialError()
                    } else {
                        (presenter.attachedView as? TellaToRecommendContract.View)?.showItems(items.toList())
                    }
                }
            }

            result.exceptionOrNull()?.let { error ->
                (presenter.attachedView as? TellaToRecommendContract.View)?.hideLoading()
                if (showInitialLoading && items.isNotEmpty()) {
                    (presenter.attachedView as? TellaToRecommendContract.View)?.showError("")
                } else if (AppUtils.isNetworkError(error)) {
                    (presenter.attachedView as? TellaToRecommendContract.View)?.showNetworkError()
                } else {
                    (presenter.attachedView as? TellaToRecommendContract.View)?.showInitialError()
                }
            }
        } finally {
            loadState.loading = false
        }

        // Example: with 10 items, an index of 7 or higher (7 >= 10 - 3) loads more right after the
        // cached and fresh pages are merged.
        if (showInitialLoading && presenter.currentIndex >= items.size - 3) {
            presenter.loadMoreIfNeeded()
        }
    }
}
