/*
 * Loads paged search results for one keyword and type from a site data source and pushes them into
 * the view. A new keyword, a refresh and a retry restart at page 1, while loadMore asks for the
 * next page. Every path goes through startLoad, and its loading flag keeps it to one request at a
 * time. A finished load stores the page and hasMore values it returned, and later loadMore calls
 * read them.
 */
package app.search.injection

import app.common.paging.loadMoreState
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.search.SearchRule
import app.search.SearchSourceManager
import app.search.SiteDataSource
import app.search.SiteKey
import app.search.SiteKeyed
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class SearchResultListPresenter @Inject constructor(
    private val sources: SearchSourceManager
) : BasePresenter<SearchResultListContract.View>(), SearchResultListContract.Presenter {
    private var source: SiteDataSource = sources.createService(SiteKey)
    private var typeId: Int = 0
    private var keyword = ""
    private var page = 1
    private var hasMore = false
    private var loading = false
    private var lastKeyword: String? = null
    private var loadJob: Job? = null

    /**
     * A key of "rule:abc" gives a SearchRule for abc; a bare "rule:" or any key without the prefix
     * falls back to SiteKey.
     */
    override fun setSource(sourceKey: String, typeId: Int) {
        // 以 "rule:" 开头的 key 对应规则源，其余使用默认源
        val siteKeyed: SiteKeyed = sourceKey.removePrefix("rule:")
            .takeIf { sourceKey.startsWith("rule:") && it.isNotEmpty() }
            ?.let { SearchRule(it, "") }
            ?: SiteKey
        source = sources.createService(siteKeyed)
        this.typeId = typeId
    }

    /**
     * Blank keywords and a repeat of the last accepted one are ignored; a new one cancels any
     * running load, clears the list and starts from page 1.
     */
    override fun onKeyword(keyword: String?) {
        val k = keyword.orEmpty().trim()
        if (k.isEmpty() || k == lastKeyword) return
        if (loading) {
            loadJob?.cancel()
            // The flag is reset here because the cancelled job may stop before its own reset, and
            // startLoad would otherwise return at once.
            loading = false
            view?.finishRefresh()
        }
        this.keyword = k
        lastKeyword = k
        view?.clearResults()
        startLoad(reset = true, isRefresh = false)
    }

    override fun refresh() {
        if (keyword.isEmpty() || loading) {
            view?.finishRefresh()
            return
        }
        startLoad(reset = true, isRefresh = true)
    }

    override fun retry() {
        if (keyword.isEmpty()) return
        startLoad(reset = true, isRefresh = false)
    }

    override fun loadMore() {
        // hasMore starts false, so nothing loads until a page has reported more data.
        if (loading || !hasMore || keyword.isEmpty()) return
        startLoad(reset = false, isRefresh = false)
    }

    private fun startLoad(reset: Boolean, isRefresh: Boolean) {
        if (loading) return
        loading = true
        if (reset) {
            if (!isRefresh) view?.showLoading()
        } else {
            view?.renderLoadMoreState(LoadingState)
        }
        // After page 3, loadMore asks for page 4; resets always ask for page 1, in pages of 20.
        val nextPage = if (reset) 1 else page + 1
        loadJob = scope.launch {
            val result = source.fetch(keyword, typeId, nextPage, 20)
            // Drops the result if the job was cancelled during the fetch, so a replaced keyword
            // cannot render stale items.
            ensureActive()
            // The stored page comes from the response, not from nextPage.
            result.onSuccess { data ->
                page = data.page
                hasMore = data.hasMore
                if (reset) {
                    if (!isRefresh) view?.hideLoading()
                    view?.showResults(data.items, keyword)
                } else {
                    view?.appendResults(data.items)
                    view?.renderLoadMoreState(loadMoreState(false, hasMore))
                }
            }
            result.onFailure { error ->
                if (reset) {
                    if (!isRefresh) view?.hideLoading()
                } else {
                    view?.renderLoadMoreState(HiddenState)
                }
                // Network errors get their own view only on a reset; a failed later page shows a
                // message instead.
                if (reset && AppUtils.isNetworkError(error)) {
                    view?.showNetworkError()
                } else {
                    view?.showError(AppUtils.getErrorMessage(error))
                }
            }
            // loading is cleared last, after success or failure, so the next load can start.
            if (isRefresh) view?.finishRefresh()
            loading = false
        }
    }
}
