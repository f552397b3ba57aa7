package app.history.sync

/**
 * Data-class equality compares the wrapped item, not instance identity.
 */
data class Video(val item: HistoryPageItem) : HistoryRow()
