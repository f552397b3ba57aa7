package app.common.state

/**
 * State of a list's load-more footer: hidden, loading, no more items, or an error.
 */
interface LoadState

/** The footer is not shown. */
object HiddenState : LoadState

/** The next page is loading. */
object LoadingState : LoadState

/** The footer of a list that has no more pages (same as [NoMore]). */
typealias NoMoreState = NoMore

/** The load-more state under its contract name (same as [LoadState]). */
typealias LoadMoreState = LoadState
