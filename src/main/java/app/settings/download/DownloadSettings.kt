/*
 * Holds one snapshot of the download preferences, which the settings store builds from saved
 * values with defaults.
 */
package app.settings.download

data class DownloadSettings(
    val preventAutoLockOnDownload: Boolean,
    val concurrentDownloadCount: ConcurrentDownloadCount,
    val allowCellularDownload: Boolean,
    val allowCellularBackgroundDownload: Boolean,
    val allowCellularUpload: Boolean
)
