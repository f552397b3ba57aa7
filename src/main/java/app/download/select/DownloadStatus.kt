package app.download.select

/**
 * Download state of one episode cell, in the order the cell adapter draws them: not downloaded,
 * queued or running, completed.
 */
enum class DownloadStatus {
    IDLE,
    QUEUED,
    COMPLETED,
}
