package app.common

import app.callback.SearchPresenter

/** Runs when every source has answered a panel search: the spinner stops and, with no source, the empty state shows. */
class SearchSourceEmptyHandler(private val presenter: SearchPresenter) : () -> Any? {

    override fun invoke(): Any? {
        val view = presenter.attachedView ?: return Unit
        view.showSearching(false)
        view.showEmpty(presenter.sourceSelection.items.isEmpty())
        return Unit
    }
}
