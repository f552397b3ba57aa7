/*
 * Refreshes one source's service and caches the returned types in sourceResults under the rule's
 * key. The view's type tabs are updated only while a result page with a keyword shows, more than
 * one type came back, and this source is still selected outside all-sources mode.
 */
package app.search.entry

import app.search.SiteKeyed
import app.search.SearchRule
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract

class ResultTypesCollector(private val viewModel: SearchPresenter, private val query: SiteKeyed) {
    suspend fun run() {
        viewModel.run {
            sources.createService(query).refresh()
        }.onSuccess { types ->
            (query as SearchRule).run {
                viewModel.sourceResults[key] = types
            }
            (viewModel.state as? SearchPageState.Result)?.keyword?.takeIf { types.size > 1 && viewModel.currentSource == query && !viewModel.showingAllSources }?.let {
                q ->
                (viewModel.attachedView as SearchContract.View?)?.updateResultTypes(query, types)
            }
        }
    }
}
