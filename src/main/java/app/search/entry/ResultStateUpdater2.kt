/*
 * Decides which result state to show for a keyword. It first waits briefly for an active
 * source-collection job, then either shows the all-sources result or hides it and waits for the
 * job loading the current source. Finally it shows that source's filter items. The page state and
 * current source are checked again after each wait, so a newer search or a source switch drops
 * this update.
 */
package app.search.entry

import app.search.SearchRule
import app.search.SiteKey
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import kotlinx.coroutines.withTimeoutOrNull

class ResultStateUpdater2(private val viewModel: SearchPresenter, private val keyword: String) {

    suspend fun update() {
        val siteKey = SiteKey

        // Give a running collection job up to 800 ms to finish before showing results
        val collectJob = viewModel.sourceCollectJob?.let { job ->
            if (job.isActive) job else null
        }
        if (collectJob != null) {
            // On timeout only the wait ends; the job itself keeps running and the update proceeds.
            withTimeoutOrNull(800L) {
                JobJoiner(collectJob).join()
            }
        }

        if (!matchesKeyword()) return

        if (viewModel.showingAllSources) {
            viewModel.attachedView?.showAllSourcesResult(keyword)
            return
        }

        viewModel.attachedView?.hideAllSourcesResult()

        val source = viewModel.currentSource
        // SiteKey waits on the initial load job, and any other source waits on sourceJob.
        val waitJob = if (source == siteKey) {
            viewModel.initialLoadJob
        } else {
            viewModel.sourceJob
        }

        val waitJobResult = waitJob?.let { job ->
            if (job.isActive) job else null
        }
        if (waitJobResult != null) {
            withTimeoutOrNull(800L) {
                JobJoinerAlt(waitJobResult).join()
            }
        }

        if (!matchesKeyword()) return
        if (viewModel.currentSource != source) return

        val view = viewModel.attachedView ?: return
        val resultItems = if (source == siteKey) {
            viewModel.filterItems
        } else if (source is SearchRule) {
            // A SearchRule with no cached results falls back to a single ALL item.
            viewModel.sourceResults[source.key] ?: listOf(SearchTypeFilterItem.ALL)
        } else {
            throw NoWhenBranchMatchedException()
        }

        view.showResultState(keyword, source, resultItems)
    }

    private fun matchesKeyword(): Boolean {
        val state = viewModel.state
        // Any state other than Result yields null, which never equals the keyword.
        return (state as? SearchPageState.Result)?.keyword == keyword
    }
}
