package timing

/** Outcome of looking for the latest entry after a point in time. */
sealed interface EntryResult

/** No entry is newer than the point asked about. */
object NoEntry : EntryResult

/** The newest entry, which is newer than the point asked about. */
data class LatestEntry(val entry: TimedEntry) : EntryResult
