/*
 * Result of preparing downloads: built items (empty by default, nullable), an unsupported flag, or
 * a failure.
 */
package app.download.select

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem

data class PreparedSources(
    val items: List<DownloadItem>? = emptyList(),
    val unsupported: Boolean = false,
    val failure: TicketFailure? = null,
)
