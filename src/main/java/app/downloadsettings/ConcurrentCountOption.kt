/*
 * Holds one count option's display state: value, selection and row group.
 */
package app.downloadsettings

import app.settings.download.ConcurrentDownloadCount

data class ConcurrentCountOption(
    val count: ConcurrentDownloadCount,
    val selected: Boolean,
    val group: DownloadGroup,
)
