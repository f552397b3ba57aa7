/*
 * Loads the mall's items for the selected category, 20 per page, and pushes balance, category,
 * items, footer, loading and error states to the attached view. load and onCategorySelected go
 * through refresh, which clears the list and fetches page 1, while onLoadMore fetches the next
 * page. Each request takes a number from requestSeq, and a response that is no longer the latest
 * is dropped, so switching category mid-request cannot mix lists.
 */
package app.taskcenter2

import app.repository.SafeApiRepo
import app.common.paging.loadMoreState
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemPage
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class TaskMallPresenter @Inject constructor(
    private val repo: SafeApiRepo
) : TaskMallContract.Presenter, BasePresenter<TaskMallContract.View>() {
    private var category = MallCategory.HOT
    private val items = mutableListOf<MallItem>()
    private var currentPage = 1
    private var total = 0
    private var hasMore = true
    private var loading = false
    /**
     * Set after the first successful page. From then on, page-1 reloads skip the full-screen
     * loading state.
     */
    private var loaded = false
    var balance = 0
    private var requestSeq = 0

    override fun load() {
        attachedView?.renderBalance(balance)
        attachedView?.renderCategory(category)
        refresh()
    }

    override fun onBalanceChanged(balance: Int) {
        this.balance = balance
        attachedView?.renderBalance(balance)
    }

    override fun onCategorySelected(category: MallCategory) {
        // Re-selecting the current category does nothing and does not refetch.
        if (this.category == category) return
        this.category = category
        attachedView?.renderCategory(category)
        refresh()
    }

    override fun onLoadMore() {
        // Stops duplicate fetches while a page is in flight and after the last page.
        if (loading || !hasMore) return
        loadPage(currentPage + 1)
    }

    override fun onItemTapped(itemId: String) {
        // Empty ids are ignored.
        if (itemId.isNotEmpty()) attachedView?.openDetail(itemId)
    }

    override fun onHistoryTapped() {
        attachedView?.openHistory()
    }

    private fun refresh() {
        items.clear()
        currentPage = 1
        total = 0
        hasMore = true
        attachedView?.renderItems(emptyList())
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        loading = true
        val seq = ++requestSeq
        val reset = page == 1
        if (reset && !loaded) {
            attachedView?.showLoadError(false, "")
            attachedView?.showLoading()
        }
        renderLoadMore()
        scope.launch {
            val result = repo.fetchPaged(category.value, page, 20)
            // A newer request has started; drop this result.
            if (seq != requestSeq) return@launch
            loading = false
            result.onSuccess { data ->
                if (reset) items.clear()
                items.addAll(data.list)
                currentPage = data.page
                total = data.total
                // For example, with total 45, two pages give 40 items, so hasMore is true; a third
                // page of 5 gives 45, so it becomes false. A total of 0 or less keeps paging until
                // an empty page arrives.
                hasMore = data.list.isNotEmpty() && (total <= 0 || items.size < total)
                loaded = true
                attachedView?.showLoadError(false, "")
                attachedView?.renderItems(items.toList())
                attachedView?.showEmpty(items.isEmpty())
            }
            result.onFailure { error ->
                if (reset && items.isEmpty()) {
                    attachedView?.showLoadError(true, error.message.orEmpty())
                } else {
                    attachedView?.showError(AppUtils.getErrorMessage(error))
                }
            }
            renderLoadMore()
            if (reset) {
                attachedView?.hideLoading()
            }
        }
    }

    private fun renderLoadMore() {
        // The footer shows loading only while appending to items that are already listed.
        attachedView?.renderLoadMore(loadMoreState(loading && items.isNotEmpty(), hasMore))
    }
}
