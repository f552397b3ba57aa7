/*
 * Shows the first emitted stored history, then fetches hot rankings and passes them to the
 * attached view only on success, so a failed fetch leaves the rankings untouched.
 */
package app.search.entry

import app.repository.fetchHotRankings
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract
import kotlinx.coroutines.flow.first

class HotRankingsLoader(private val viewModel: SearchPresenter) {
    suspend fun run() {
        (viewModel.attachedView as SearchContract.View?)?.showHistory(viewModel.historyStore.historyFlow.first())
        viewModel.run {
            repository.fetchHotRankings(5, 10)
        }.onSuccess {
            (viewModel.attachedView as SearchContract.View?)?.showHotRankings(it)
        }
    }
}
