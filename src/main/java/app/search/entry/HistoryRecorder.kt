/*
 * Applies RemoveStringFromListAction for the trimmed keyword to the search data store, skipping it
 * when the keyword is blank, then reads the history flow once and shows that list on the attached
 * view.
 */
package app.search.entry

import androidx.datastore.preferences.core.edit
import app.datastore.RemoveStringFromListAction
import app.datastore.searchDataStore
import kotlinx.coroutines.flow.first

class HistoryRecorder(private val viewModel: SearchPresenter, private val keyword: String) {

    suspend fun load() {
        val historyStore = viewModel.historyStore
        val text = keyword.trim()
        if (text.length != 0) {
            val dataStore = historyStore.appContext.searchDataStore
            dataStore.edit { RemoveStringFromListAction(historyStore, text)(it) }
        }

        val view = viewModel.attachedView
        // The store edit runs even with no view attached; only the display is skipped.
        if (view == null) return

        val history = viewModel.historyStore
        val historyList = history.historyFlow.first()
        view.showHistory(historyList)
    }
}
