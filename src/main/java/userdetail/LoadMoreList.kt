/*
 * Fetches one more page for a tab and appends its items to that tab's list in tabItems. It then
 * gives the view a copy of the whole list and the new load-more state. On failure it hides the
 * load-more footer and shows an error.
 */
package userdetail

import app.util3.AppUtils
import app.common.state.HiddenState
import app.common.paging.loadMoreState
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab

internal suspend fun UserDetailPresenter.loadMoreList(
    tab: UserDetailTab,
    page: Int,
    pagingState: DetailPageState,
) {
    try {
        loadTabPage(tab, page)
            .onSuccess { listPage ->
                pagingState.tab = page
                pagingState.hasMore = listPage.hasMore
                tabItems.getValue(tab).addAll(listPage.items)
                attachedView?.updateTab(tab, tabItems.getValue(tab).toList())
                attachedView?.setLoadMore(tab, loadMoreState(false, listPage.hasMore))
            }
            .onFailure { e ->
                attachedView?.setLoadMore(tab, HiddenState)
                attachedView?.showError(AppUtils.getErrorMessage(e))
            }
    } finally {
        // This runs even when the request fails or throws, so the caller's loading flag is cleared
        // and another page can be requested.
        pagingState.loading = false
    }
}
