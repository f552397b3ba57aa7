/*
 * Fetches the next 20-item page for a category and appends it to the presenter's list. It then
 * updates the page counters and the category cache, and redraws the view.
 */
package app.comingsoon2

import app.comingsoon.Category
import app.common.paging.loadMoreState

internal suspend fun loadMoreVideos(
    presenter: ComingSoonPresenter,
    category: Category,
    pageNumber: Int,
) {
    val categoryId = category.id
    val pageResult = presenter.repository.queryPage(categoryId, pageNumber, 20)
    // The flag is cleared before the stale check, so it resets even when the result is discarded.
    presenter.loadingMore = false
    val selectedCategory = presenter.categories.getOrNull(presenter.selectedIndex)
    val view = presenter.attachedView
    // If another tab was selected during the request, the result is dropped.
    if (selectedCategory == null || selectedCategory.id != categoryId) {
        return
    }

    pageResult.onSuccess { page ->
        presenter.videos = presenter.videos.plus(page.items)
        presenter.pageNumber = page.page
        presenter.hasMore = page.hasMore
        presenter.videoCache[categoryId] = TabCache(
            presenter.videos,
            presenter.pageNumber,
            presenter.hasMore,
        )
        view?.showVideos(presenter.videos, false)
        view?.renderLoadMoreState(loadMoreState(false, presenter.hasMore))
    }

    // On failure, the loaded list and hasMore stay as they were.
    pageResult.onFailure {
        view?.renderLoadMoreState(loadMoreState(false, presenter.hasMore))
    }
}
