/*
 * Applies one tab page load to the presenter's state. The result is dropped when requestCounter no
 * longer equals requestedPage. On success, the tab's page and hasMore are stored and the items are
 * merged into videos. onDone runs on every path.
 */
package app.jalriza

import app.ui.jalriza.FilterKind

internal suspend fun TabPageLoadAction(presenter: JalriZaPresenter, tab: FilterKind, pageNumber: Int, requestedPage: Int, onDone: (() -> Unit)?, append: Boolean) {
    val result = presenter.loadPage(tab, pageNumber)
    // A newer request was started meanwhile; this result is stale.
    if (requestedPage != presenter.requestCounter) {
        onDone?.invoke()
        return
    }
    // Both branches store the tab's state with loading false. On failure the previous page and
    // hasMore are kept, and with append=true the list-level hasMore becomes false.
    result.fold(
        onSuccess = { page ->
            presenter.tabStates.states[tab] = TabPageState(page.page, page.hasMore, false)
            val videos = if (append) page.items else presenter.state.videos + page.items
            presenter.state = presenter.state.copy(
                videos = videos,
                listLoading = false,
                loadingMore = false,
                hasMore = page.hasMore,
            )
            presenter.render()
        },
        onFailure = { error ->
            val current = presenter.tabStates.stateOf(tab)
            presenter.tabStates.states[tab] = TabPageState(current.page, current.hasMore, false)
            presenter.state = presenter.state.copy(
                listLoading = false,
                loadingMore = false,
                hasMore = if (append) false else presenter.state.hasMore,
            )
            presenter.render()
            presenter.handleError(error)
        },
    )
    onDone?.invoke()
}
