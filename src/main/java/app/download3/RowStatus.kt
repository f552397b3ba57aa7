package app.download3

/** The status a row of the "downloading" tab shows. */
sealed interface RowStatus

data object WaitingStatus : RowStatus

data object PausedStatus : RowStatus

data object CompletedStatus : RowStatus
