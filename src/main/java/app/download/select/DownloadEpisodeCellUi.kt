/*
 * Display data for one episode cell: its name and download status.
 */
package app.download.select

data class DownloadEpisodeCellUi(
    val name: String,
    val state: DownloadStatus,
)
