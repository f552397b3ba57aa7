/*
 * Fetches one page of videos for the presenter's category and filters. On a refresh it replaces
 * the list, and otherwise it appends the page and updates the load-more footer. Replies whose
 * requestId no longer matches the presenter's requestCounter are ignored.
 */
package app.filter

import app.common.paging.loadMoreState
import app.common.state.HiddenState
import app.util3.AppUtils

class LoadVideosJob(private val presenter: FilterPresenter, val page: Int, val requestId: Int, val refresh: Boolean) {
    suspend fun run() {
        // An unset option or one marked isAllOption is sent as an empty string; sort is sent even
        // when it is marked isAllOption.
        val year = presenter.filterState.year?.takeUnless { it.isAllOption }?.id
        val region = presenter.filterState.region?.takeUnless { it.isAllOption }?.id
        val lang = presenter.filterState.language?.takeUnless { it.isAllOption }?.id
        val cat = presenter.filterState.genre?.takeUnless { it.isAllOption }?.id
        val sort = presenter.filterState.sort?.id
        // Asks for 12 videos per page.
        presenter.repository.fetchSearchPage(presenter.categoryId, year.orEmpty(), region.orEmpty(), lang.orEmpty(), cat.orEmpty(), sort.orEmpty(), page, 12).fold(
            onSuccess = { pp ->
                // 过期请求直接丢弃
                if (requestId != presenter.requestCounter) return
                presenter.page = pp.page
                presenter.hasMore = pp.hasMore
                if (refresh) {
                    presenter.attachedView?.hideLoading()
                    presenter.attachedView?.showVideos(pp.videos)
                } else {
                    presenter.attachedView?.appendVideos(pp.videos)
                    presenter.attachedView?.renderLoadMoreState(
                        loadMoreState(false, presenter.hasMore))
                }
            },
            onFailure = { e ->
                if (requestId != presenter.requestCounter) return
                if (refresh) presenter.attachedView?.hideLoading()
                else presenter.attachedView?.renderLoadMoreState(HiddenState)
                presenter.attachedView?.showError(AppUtils.getErrorMessage(e))
            }
        )
        // Stale replies return from run() before this line, so loading is left to the newer
        // request that replaced them.
        presenter.loading = false
    }
}
