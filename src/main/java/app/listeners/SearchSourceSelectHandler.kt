package app.listeners

import app.callback.SearchPresenter
import app.callback.SearchResultItemHolder
import app.search.SourceResult

/**
 * Takes the sources that answered a panel search: each becomes a selectable source holding its
 * first page, and the first one to arrive is selected.
 */
class SearchSourceSelectHandler(private val presenter: SearchPresenter) : (List<SourceResult>) -> Any? {

    override fun invoke(results: List<SourceResult>): Any? {
        val selection = presenter.sourceSelection
        val firstArrival = selection.index < 0
        for (result in results) {
            val page = result.firstPage
            selection.items += SearchResultItemHolder(result.service, result.title, page.items, page.page, page.hasMore)
        }
        if (firstArrival && selection.items.isNotEmpty()) {
            selection.index = 0
        }
        // The result list scrolls back to the top only when the selection was just made.
        presenter.renderSourcesAndResults(sourceListChanged = firstArrival && selection.index >= 0)
        // The spinner only covers the wait for the first source.
        presenter.attachedView?.showSearching(selection.items.isEmpty())
        return Unit
    }
}
