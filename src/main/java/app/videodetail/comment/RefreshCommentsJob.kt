/*
 * Reloads page 1 of comments for requestId and replaces the presenter's list, total count and
 * paging state. For a suppressed external video it sends no request and shows an empty state
 * instead. Results for a video the presenter has since left are dropped, and loading and the
 * refresh spinner are cleared only for the current video.
 */
package app.videodetail.comment

import app.common.paging.loadMoreState
import app.datastore.getErrorMessage

internal class RefreshCommentsJob(
    private val presenter: VideoCommentsPresenter,
    private val requestId: Long,
) {
    suspend fun run() {
        // 外部视频：不请求评论，直接给空态
        if (presenter.external.isSuppressed(requestId)) {
            // This branch leaves page unchanged and does not call renderLoadMoreState; it sets
            // only what the empty state needs.
            presenter.comments = emptyList()
            presenter.hasMore = false
            presenter.commentCount = 0
            presenter.firstPageLoaded = true
            presenter.loading = false
            presenter.view?.setRefreshing(false)
            presenter.renderState()
            return
        }
        val sort = presenter.sort
        val result = presenter.repo.loadComments(
            videoId = requestId,
            page = 1,
            pageSize = 10,
            sort = sort,
            keyword = presenter.findVideoTitle(requestId),
        )
        result.onSuccess { data ->
            if (requestId != presenter.videoId) return@onSuccess
            // 首页统计摘要：总数、首批条数、是否按标题匹配、公告数与置顶数（只构建，不输出）
            val debugSummary = "total=${data.totalCount} first=${data.items.size}" +
                " byTitle=${presenter.external.hasContext(requestId)}" +
                " 公告=${data.items.count { it.isNotice }}" +
                " 置顶=${data.items.count { it.isPinned && !it.isNotice }}"
            presenter.comments = data.items
            presenter.hasMore = data.hasMore
            presenter.commentCount = data.totalCount
            // Paging restarts at 1, so the next load-more asks for page 2.
            presenter.page = 1
            presenter.firstPageLoaded = true
            presenter.renderState()
            presenter.view?.renderLoadMoreState(
                loadMoreState(false, presenter.hasMore)
            )
            // A total of zero leaves the shown count as it was instead of showing 0.
            if (presenter.commentCount > 0) presenter.view?.showCommentCount(presenter.commentCount)
        }.onFailure { e ->
            if (requestId == presenter.videoId && !presenter.refreshRequested) {
                presenter.view?.showError(e.getErrorMessage())
            }
        }
        // 异步任务完成后复位 loading，仅在结果为本视频时清除
        if (requestId == presenter.videoId) {
            presenter.loading = false
            presenter.view?.setRefreshing(false)
        }
    }
}
