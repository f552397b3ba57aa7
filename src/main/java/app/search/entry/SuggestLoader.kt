/*
 * Debounces for 250 ms, fetches suggestions for the keyword and shows them only while the query
 * and Suggesting state still match.
 */
package app.search.entry

import app.repository.fetchSuggest
import com.pelrarix.bwandroidvideo.core.model.search.SearchPageState
import kotlinx.coroutines.delay

class SuggestLoader(private val viewModel: SearchPresenter, private val keyword: String) {

    suspend fun load() {
        // Debounce before asking for suggestions
        delay(250L)
        val result = viewModel.repository.fetchSuggest(keyword, 3, 10)
        result.onSuccess { page ->
            if (viewModel.queryText == keyword) {
                if (viewModel.state is SearchPageState.Suggesting) {
                    viewModel.attachedView?.showSuggest(page)
                }
            }
        }
    }
}
