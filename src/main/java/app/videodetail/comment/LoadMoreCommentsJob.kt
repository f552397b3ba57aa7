/*
 * Fetches the page after presenter.page for requestId and appends its items to the presenter's
 * list. Results that arrive after the presenter has moved to another video are ignored.
 */
package app.videodetail.comment

import app.common.state.HiddenState
import app.common.paging.loadMoreState
import app.datastore.getErrorMessage

internal class LoadMoreCommentsJob(
    private val presenter: VideoCommentsPresenter,
    private val requestId: Long,
) {
    suspend fun run() {
        val nextPage = presenter.page + 1
        val sort = presenter.sort
        val result = presenter.repo.loadComments(
            videoId = requestId,
            page = nextPage,
            pageSize = 10,
            sort = sort,
            keyword = presenter.findVideoTitle(requestId),
        )
        result.onSuccess { data ->
            if (requestId != presenter.videoId) return@onSuccess
            presenter.comments = presenter.comments + data.items
            presenter.hasMore = data.hasMore
            // The page number comes from the server response rather than from nextPage.
            presenter.page = data.page
            presenter.renderState()
            presenter.view?.renderLoadMoreState(
                loadMoreState(false, presenter.hasMore)
            )
        }.onFailure { e ->
            if (requestId == presenter.videoId) {
                presenter.view?.renderLoadMoreState(HiddenState)
                presenter.view?.showError(e.getErrorMessage())
            }
        }
        // loading is cleared after success or failure, but only for the current video, so a stale
        // job cannot end a newer request's loading state.
        if (requestId == presenter.videoId) presenter.loading = false
    }
}
