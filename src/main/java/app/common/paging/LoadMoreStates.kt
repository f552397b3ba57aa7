package app.common.paging

import app.common.state.HiddenState
import app.common.state.LoadState
import app.common.state.LoadingState
import app.common.state.NoMore

/**
 * The load-more footer of a paged list: loading while a page loads, hidden while more pages
 * remain, and "no more" once the last page is in.
 */
fun loadMoreState(loading: Boolean, hasMore: Boolean): LoadState = when {
    loading -> LoadingState
    hasMore -> HiddenState
    else -> NoMore(null)
}

/** Whether a paged list shows its load-more footer row: every state but hidden has one. */
fun showsLoadFooter(state: LoadState): Boolean = state != HiddenState
