/*
 * Row status for an active download, with an optional formatted speed.
 */
package app.download3

/** Downloading 状态。 */
data class DownloadingStatus(
    val speedText: String?
) : RowStatus {
    override fun toString(): String = "Downloading(speedText=$speedText)"
}
