/*
 * Keeps the search panel's state for one keyword: the source list with per-source paging, the
 * selected index and the running jobs. search either replays the existing results for the same
 * keyword or resets everything and launches LoadSourcesTask. selectSource and loadMore change the
 * selection or the page and redraw through renderResults, which maps the selected source's items
 * into rows and picks a footer state. LoadMoreTask reports back through renderResults, and detach
 * cancels all work and clears the state.
 */
package app.callback

import app.common.SearchSourceSelection
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.common.state.NoMoreState
import app.search.ResultLoader
import app.search.SearchSourceManager
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchContract.Presenter
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchContract.View
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 搜索面板本地状态管理。
 */
class SearchPresenter @Inject constructor(
    val sources: SearchSourceManager,
) : BasePresenter<View>(), Presenter {

    /** 当前源列表 loader,detach 时置空。 */
    var sourceLoader: ResultLoader? = null

    /** 当前 search 协程。切 keyword / detach 时取消。 */
    var renderJob: Job? = null

    /** loadMore 协程。 */
    var loadMoreJob: Job? = null

    /**
     * It is set only in search, after cancelJobs, and reset to empty on detach.
     */
    internal var keyword: String = ""
        private set

    /** 源列表 + 分页状态。 */
    val sourceSelection = SearchSourceSelection(6)

    override fun detach() {
        cancelJobs()
        sourceLoader = null
        keyword = ""
        // After clearing, index -1 makes every getOrNull lookup return null, so renders show no
        // rows and a hidden footer.
        sourceSelection.items.clear()
        sourceSelection.index = -1
    }

    /**
     * Cancels the search, the loader and the load-more work, then clears the selected source's
     * loading flag, because a cancelled LoadMoreTask never reaches its own reset. With no selected
     * source it returns after cancelling.
     */
    fun cancelJobs() {
        renderJob?.cancel()
        sourceLoader?.cancel()
        loadMoreJob?.cancel()
        (sourceSelection.items.getOrNull(sourceSelection.index) ?: return).loading = false
    }

    /**
     * 完整渲染:源列表 + 当前源搜索结果。
     */
    fun renderSourcesAndResults(sourceListChanged: Boolean) {
        attachedView?.renderSources(sourceSelection.snapshot(), sourceSelection.index)
        renderResults(sourceListChanged)
    }

    /** Footer 状态 hidden / loading / noMore:取决于当前源是否还有下一页 + 是否正在加载。 */
    fun renderResults(sourceChanged: Boolean) {
        val currentItem = sourceSelection.items.getOrNull(sourceSelection.index)
        // For example, category "Movie · Drama " gives typeName "Drama". A category without " · "
        // is kept whole, because substringAfter returns the full string when the delimiter is
        // missing.
        val items = currentItem?.items?.map { item ->
            DetailTitleSearchRow(
                id = item.id.toLong(),
                title = item.title,
                coverUrl = item.coverUrl,
                remark = item.updateInfo.trimEnd(),
                // typeName 为空时在 adapter 侧会被隐藏
                typeName = item.category.substringAfter(" · ").trimEnd(),
                isTellaTo = item.isTellaTo,
            )
        }.orEmpty()
        // Order matters: loading is checked before hasMore, so a source fetching its last page
        // still shows the loading footer.
        val loadState = when {
            currentItem == null -> HiddenState
            currentItem.loading -> LoadingState
            !currentItem.hasMore -> NoMoreState(null)
            else -> HiddenState
        }
        attachedView?.renderResults(items, loadState, sourceChanged)
    }

    override fun loadMore() {
        val currentItem = sourceSelection.items.getOrNull(sourceSelection.index) ?: return
        // Scroll events can call this many times; while loading is true, only one fetch per source
        // runs.
        if (currentItem.loading || !currentItem.hasMore) return
        currentItem.loading = true
        // This redraw switches the footer to loading before the fetch starts.
        renderResults(sourceChanged = false)
        loadMoreJob = scope.launch(block = LoadMoreTask(currentItem, keyword, this))
    }

    override fun selectSource(index: Int) {
        // Out-of-range and same-index selections are ignored, so a full redraw happens only on a
        // real switch.
        if (index < 0 || index >= sourceSelection.items.size || index == sourceSelection.index) return
        sourceSelection.index = index
        renderSourcesAndResults(sourceListChanged = true)
    }

    override fun search(keyword: String) {
        val loader = sourceLoader
        val isSearching =
            (loader != null && !loader.isFinished) || renderJob?.isActive == true
        val sameKeyword = keyword == this.keyword
        val hasResults = sourceSelection.items.isNotEmpty()
        // For example, repeating the keyword while sources are still loading replays what exists.
        // The searching indicator is kept only if no source has arrived yet. A new keyword, or the
        // same one with nothing loaded and nothing running, starts over.
        if (sameKeyword && (isSearching || hasResults)) {
            // 同关键词重复搜索：重放已有结果
            renderSourcesAndResults(sourceListChanged = false)
            attachedView?.showSearching(isSearching && sourceSelection.items.isEmpty())
            return
        }
        // Old work is cancelled before the keyword and the list are replaced. Rendering the
        // emptied selection then clears the previous rows.
        cancelJobs()
        this.keyword = keyword
        sourceSelection.items.clear()
        sourceSelection.index = -1
        renderSourcesAndResults(sourceListChanged = true)
        attachedView?.showEmpty(empty = false)
        attachedView?.showSearching(true)
        // While this job is active, a repeated search for the same keyword counts as still
        // searching.
        renderJob = scope.launch(block = LoadSourcesTask(this, keyword))
    }
}
