/*
 * Holds queue counts plus an optional headline title and its progress percentage.
 */
package app.download2

data class DownloadQueueSnapshot(
    val downloadingCount: Int,
    val pendingCount: Int,
    val headlineTitle: String?,
    val headlineProgressPercent: Int,
)
