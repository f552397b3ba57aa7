package app.filter3

/**
 * A row of the review list: a review, or one of the state rows (anchor required, empty or no
 * more, loading) that ReviewListAdapter shows in the state layout.
 */
interface ConfigLoadContinuation
