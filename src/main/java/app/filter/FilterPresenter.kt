/*
 * Runs the filter screen's loading: a category load fetches the filter rows, then page 1 of
 * videos, and scrolling fetches later pages. LoadRowsJob and LoadVideosJob read and write this
 * presenter's public fields. Each reload or refresh bumps requestCounter so that replies to older
 * requests get dropped.
 */
package app.filter

import app.common.state.LoadingState
import app.repository.FilterRepository
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.core.model.filter.FilterOption
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowData
import com.pelrarix.bwandroidvideo.core.model.filter.FilterRowType
import com.pelrarix.bwandroidvideo.core.model.filter.FilterState
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class FilterPresenter @Inject constructor(val repository: FilterRepository) : BasePresenter<FilterContract.View>(),
    FilterContract.Presenter {
    companion object {
        @JvmStatic
        fun findSelectedOption(rows: List<FilterRowData>, type: FilterRowType): FilterOption? =
            rows.find { it.rowType == type }?.selectedOption
    }
    var categoryId: Int = 1
    var page: Int = 1
    var loading: Boolean = false
    var hasMore: Boolean = false
    var requestCounter: Int = 0
    var filterState: FilterState = FilterState()
    override fun load(type: Int) { categoryId = type; reloadRows() }
    override fun loadMore() { if (!loading && hasMore) loadVideos(refresh = false) }
    override fun applyFilter(rowType: FilterRowType, option: FilterOption) {
        if (rowType == FilterRowType.CATEGORY) {
            val newCat = option.id.toIntOrNull()
            // A new numeric category clears the other filters and reloads the rows; an unchanged
            // or non-numeric id falls through to a normal filter update.
            if (newCat != null && newCat != categoryId) { categoryId = newCat; filterState = FilterState(category = option); reloadRows(); return }
        }
        filterState = filterState.updated(rowType, option); loadVideos(refresh = true)
    }
    var rowsJob: kotlinx.coroutines.Job? = null
    var videosJob: kotlinx.coroutines.Job? = null
    fun reloadRows() { rowsJob?.cancel(); videosJob?.cancel(); requestCounter++; loading = false; rowsJob = scope.launch { LoadRowsJob(this@FilterPresenter).run() } }
    fun loadVideos(refresh: Boolean) {
        // A refresh supersedes any fetch in flight, while a next-page call is dropped if one is
        // already running.
        if (refresh) { videosJob?.cancel(); requestCounter++; loading = false } else if (loading) return
        loading = true; val reqId = requestCounter
        if (refresh) attachedView?.showLoading()
            else attachedView?.renderLoadMoreState(LoadingState)
        // With page 3 loaded, a next-page call asks for page 4; a refresh always asks for page 1.
        val nextPage = if (refresh) 1 else page + 1
        videosJob = scope.launch { LoadVideosJob(this@FilterPresenter, nextPage, reqId, refresh).run() }
    }
}
