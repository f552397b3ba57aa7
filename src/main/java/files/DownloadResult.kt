package files

/**
 * Outcome of a preview download: SAVED keeps the file, FAILED may be retried, REJECTED never is.
 */
internal enum class DownloadResult {
    SAVED,
    FAILED,
    REJECTED,
}
