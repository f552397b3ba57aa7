/*
 * Reloads the search types into the presenter's filter items and pushes a fresh result state to
 * the attached view when that applies.
 */
package app.search.entry

import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract
import app.search.SiteKey
import app.repository.LoadSearchTypesSuspend

class ResultStateUpdater(private val viewModel: SearchPresenter) {
    suspend fun run() {
        LoadSearchTypesSuspend(viewModel.repository)().onSuccess {
            // Only re-render when the fetched list differs from the previous one
            val currentKeyword = ((viewModel.state as? SearchPageState.Result)?.keyword).takeIf { q ->
                it != viewModel.filterItems
            }
            // Must stay after the keyword check, which compares against the previous list;
            // assigning first would make every check see equal lists and yield null.
            viewModel.filterItems = it
            // Goes on only while SiteKey is the selected source and the all-sources view is off.
            currentKeyword?.takeIf { viewModel.currentSource == SiteKey && !viewModel.showingAllSources }?.let {
                q ->
                (viewModel.attachedView as SearchContract.View?)?.showResultState(q, SiteKey, it)
            }
        }
    }
}
