package app.tellato.download

/**
 * What one episode cell of the download panel shows: free to pick ([IDLE]), picked ([SELECTED]),
 * already in the download queue ([QUEUED]) or downloaded ([COMPLETED]).
 */
enum class DownloadCellStatus {
    IDLE,
    SELECTED,
    QUEUED,
    COMPLETED,
}
