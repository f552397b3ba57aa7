/*
 * Fetches one recommendation page through the presenter's repo. For the current request, it
 * records the page number and hasMore flag, then either replaces the shown list or appends to it.
 */
package videodetail

import kotlinx.coroutines.CoroutineScope
import app.common.paging.loadMoreState
import app.common.state.HiddenState

// Loads one recommendation page; results of a superseded request (requestId != loadSeq) are dropped.
class RecommendLoadCoroutine(
    val presenter: VideoDetailPresenter,
    val videoId: Long,
    val page: Int,
    val requestId: Int,
    val replace: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = presenter.repo.loadPageData(videoId, page)
        val pageData = result.getOrNull()
        if (pageData != null && requestId == presenter.loadSeq) {
            presenter.recommendPage = pageData.page
            presenter.recommendHasMore = pageData.hasMore
            // A replacing load leaves the load-more footer untouched. An appending load re-renders
            // the footer from the new hasMore flag.
            if (replace) {
                presenter.attachedView?.showRecommend(pageData.items)
            } else {
                presenter.attachedView?.appendRecommend(pageData.items)
                presenter.attachedView?.renderRecommendLoadMore(
                    loadMoreState(false, presenter.recommendHasMore),
                )
            }
        }
        // A failed append hides the footer. A failed replacing load leaves the footer as it was.
        if (result.exceptionOrNull() != null && requestId == presenter.loadSeq && !replace) {
            presenter.attachedView?.renderRecommendLoadMore(HiddenState)
        }
        // Only the current request clears the loading flag, so a stale completion cannot end a
        // newer load.
        if (requestId == presenter.loadSeq) {
            presenter.recommendLoading = false
        }
    }
}
