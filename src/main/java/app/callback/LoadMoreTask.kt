/*
 * Fetches the next page for one source. On success it appends the items and updates page and
 * hasMore; on failure it shows an error. Either way it clears the loading flag and re-renders only
 * if that source is still the selected one.
 */
package app.callback

import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope

class LoadMoreTask(
    private val state: SearchResultItemHolder,
    private val keyword: String,
    private val presenter: SearchPresenter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = state.sources.fetch(keyword, 0, state.page + 1, 20)
        result.onSuccess { page ->
            state.items += page.items
            state.page = page.page
            state.hasMore = page.hasMore
        }
        result.onFailure { e ->
            val errorMessage = AppUtils.getErrorMessage(e)
            presenter.attachedView?.showError(errorMessage)
        }
        state.loading = false
        val currentState = presenter.sourceSelection
        // This is an identity check: if the user switched sources during the fetch, the new page
        // is kept but nothing is redrawn.
        if (currentState.items.getOrNull(currentState.index) === state) {
            presenter.renderResults(false)
        }
    }
}
