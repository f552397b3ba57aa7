/*
 * Groups search results by source and flattens them into header, item and footer rows for the
 * attached view. search() stops any earlier work, clears the groups and starts a ResultLoader, or
 * restarts the one it already holds. toggle() and loadMore() change a single GroupState and then
 * rebuild every row through refreshRows(). cancel() stops the search job, the loader and each
 * per-group paging job. groupMap, keyword and loadingJobs are the state these methods share.
 */
package app.search.adapter

import app.home2.ActionDispatcher as GroupDispatcher
import app.rows.RowMap
import app.search.ResultLoader
import app.search.SearchSourceManager
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.ui.feature.search.rulemode.AllSourcesResultContract
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AllSourcesResultPresenter @Inject constructor(
    private val sources: SearchSourceManager
) : BasePresenter<AllSourcesResultContract.View>(), AllSourcesResultContract.Presenter {


    /**
     * Groups are rendered in the order groupMap.map.values yields them.
     */
    internal val groupMap = RowMap<GroupState>(2)
    internal var keyword = ""
    private var searchJob: Job? = null

    /**
     * Kept after a search finishes, so a later search() restarts this loader rather than building
     * a new one; onDetach() drops it after cancel().
     */
    private var search: ResultLoader? = null
    /**
     * Holds at most one paging job per group key, because a second loadMore() for the same group
     * returns early while loading is true; each job removes its own entry when it finishes.
     */
    private val loadingJobs = HashMap<String, Job>()

    override fun onDetach() {
        cancel()
        search = null
    }

    // Each group renders as its header, the visible items, then an optional load-more footer.
    fun refreshRows() = attachedView?.let { viewRef ->
        val list = mutableListOf<KeyedItem>()
        groupMap.map.values.forEach { state ->
            val totalCount = state.items.size
            val groupKey = state.key

            // The header's expanded value is null when a group has 3 items or fewer, so there is
            // nothing to toggle. For example, 5 items collapsed gives expanded=false and 3 item
            // rows.
            val header = HeaderRow(groupKey, state.title, if (totalCount > 3) state.expanded else null)
            val visibleItems = if (state.expanded) state.items else state.items.take(3)
            // A collapsed group never shows a footer, even when hasMore is true.
            val footer = if (state.expanded && state.hasMore) {
                listOf(FooterRow(groupKey, state.loading, ))
            } else emptyList()

            val items = visibleItems.map { item ->
                 ItemRow(groupKey, item)
            }
            list.addAll(listOf(header) + items + footer)
        }
        viewRef.renderRows(list, keyword)
    }

    /**
     * An unknown key changes nothing but still rebuilds the rows.
     */
    override fun toggle(groupKey: String) {
        val state = groupMap.map[groupKey]
        if (state != null) {
            state.expanded = !state.expanded
        }
        refreshRows()
    }



    override fun loadMore(groupKey: String) {
        val state = groupMap.map[groupKey] ?: return
        val search = search ?: return
        val source = search.getResults().find { it.source.key == groupKey } ?: return
        // Returns if a fetch is already running or no pages remain, so repeated taps start only
        // one job.
        if (state.loading || !state.hasMore) return

        // The footer switches to its loading look before the request starts.
        state.loading = true
        refreshRows()

        // The keyword is captured here, so a later search() that changes it cannot alter this
        // request.
        val keyword = keyword
        loadingJobs[groupKey] = scope.launch {
            val res = source.service.fetch(keyword, 0, state.page + 1, 20)
            res.onSuccess { page ->
                state.items.addAll(page.items)
                // The page number comes from the response rather than being incremented locally;
                // on failure both page and hasMore stay as they were.
                state.page = page.page
                state.hasMore = page.hasMore
            }.onFailure { e ->
                attachedView?.showError(AppUtils.getErrorMessage(e))
            }
            // This runs after both success and failure, so the footer leaves its loading state and
            // the job entry is removed.
            state.loading = false
            loadingJobs.remove(groupKey)
            refreshRows()
        }
    }

    override fun search(keyword: String) {
        cancel()
        this.keyword = keyword
        groupMap.map.clear()
        refreshRows()

        attachedView?.showEmpty(false)
        attachedView?.showSearching(true)

        searchJob = scope.launch {
            val existloader = search
            if (existloader != null) {
                search = existloader
                existloader.start(keyword)
                return@launch
            }

            ResultLoader(sources.findCandidates(), scope).apply {
                // Arriving sources become groups; the end of the run settles the empty state.
                onRowsChanged = GroupDispatcher(this@AllSourcesResultPresenter, 7)
                onFinished = ActionDispatcher(this@AllSourcesResultPresenter, 1)
                // all() is true on an empty list, so the error also appears when there are no
                // results at all.
                onFailed = { error ->
                    attachedView?.let { view ->
                        if (getResults().all { it.hasError }) view.showError("No Source Available")
                    }
                }
                search = this
                start(keyword)
            }
        }
    }


    override fun cancel() {
        searchJob?.cancel()
        search?.cancel()
        loadingJobs.forEach { (key, job) ->
            job.cancel()
            // A cancelled job never reaches its own cleanup, so its group's loading flag is reset
            // here instead.
            groupMap.map[key]?.loading = false
        }
        loadingJobs.clear()
        refreshRows()
    }
}
