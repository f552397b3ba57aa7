package app.history.sync

/**
 * One row of the history list: a date header or a watched video.
 */
sealed class HistoryRow

/** The history list's name for a video row. */
typealias VideoItem2 = Video

/** The history list's name for the entry a video row shows. */
typealias HistoryItem = HistoryPageItem
