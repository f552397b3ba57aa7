package app.episode2

/** A row of the download-episodes list: the "more" entry or one episode. */
sealed interface DownloadRow

/** The entry at the top of the list (outside edit mode) that leads to more episodes. */
data object MoreEntryRow : DownloadRow
