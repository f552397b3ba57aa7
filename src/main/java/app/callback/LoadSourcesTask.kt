/*
 * Starts source loading for a keyword. It reuses the presenter's existing loader if there is one.
 * Otherwise it builds a loader from the candidate sources, hooks its row-change and finish
 * handlers to the presenter, stores it and starts it.
 */
package app.callback

import app.common.SearchSourceEmptyHandler
import app.listeners.SearchSourceSelectHandler
import app.search.ResultLoader
import kotlinx.coroutines.CoroutineScope

class LoadSourcesTask(
    private val presenter: SearchPresenter,
    private val keyword: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val existing = presenter.sourceLoader
        // A reused loader keeps the handlers it was given when created.
        if (existing != null) {
            presenter.sourceLoader = existing
            existing.start(keyword)
            return
        }
        val list = presenter.sources.findCandidates()
        val loader = ResultLoader(list, presenter.scope)
        loader.onRowsChanged = SearchSourceSelectHandler(presenter)
        loader.onFinished = SearchSourceEmptyHandler(presenter)
        presenter.sourceLoader = loader
        loader.start(keyword)
    }
}
