package app.download.page

/**
 * One row of the downloads page: the active summary, an active download or a completed group.
 */
sealed interface ButtonHolder
