package app.search.entry

import androidx.datastore.preferences.core.edit
import app.datastore.searchDataStore
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchContract

class HistoryLoader(private val viewModel: SearchPresenter) {
    suspend fun run() {
        viewModel.historyStore.run {
            // The stored history key is removed, then an empty list is shown without re-reading
            // the store.
            // What RemoveKeyAction does, written as the edit block Kotlin can pass.
            appContext.searchDataStore.edit { it.remove(historyKey) }
        }
        (viewModel.attachedView as SearchContract.View?)?.showHistory(emptyList())
    }
}
