/*
 * Loads the first 20-item page of a category and replaces the shown list. It also records the
 * paging state and caches it by category id.
 */
package app.comingsoon2

import app.comingsoon.Category
import app.common.paging.loadMoreState

internal suspend fun loadVideos(
    presenter: ComingSoonPresenter,
    category: Category,
) {
    val categoryId = category.id
    val pageResult = presenter.repository.queryPage(categoryId, 1, 20)
    val view = presenter.attachedView
    val selectedCategory = presenter.categories.getOrNull(presenter.selectedIndex)
    // A stale response returns before setLoading(false), so the loading state is left untouched.
    if (selectedCategory == null || selectedCategory.id != categoryId) {
        return
    }

    view?.setLoading(false)
    pageResult.onSuccess { page ->
        presenter.videos = page.items
        presenter.pageNumber = page.page
        presenter.hasMore = page.hasMore
        presenter.videoCache[categoryId] = TabCache(
            page.items,
            page.page,
            page.hasMore,
        )
        view?.showVideos(presenter.videos, true)
        view?.renderLoadMoreState(loadMoreState(false, presenter.hasMore))
    }

    // On failure the list is cleared and paging stops, while the existing cache entry for the
    // category stays.
    pageResult.onFailure {
        presenter.videos = emptyList()
        presenter.hasMore = false
        view?.showVideos(presenter.videos, false)
        view?.renderLoadMoreState(loadMoreState(false, false))
    }
}
