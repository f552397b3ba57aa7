/*
 * One immutable snapshot of source name, page tabs, layout mode, episode cells and storage footer.
 */
package app.download.select

data class DownloadSelectViewState(
    val sourceName: String,
    val pageTabs: ArrayList<DownloadPageTabUi>,
    val layout: EpisodeLayoutMode,
    val cells: List<DownloadEpisodeCellUi>, val storage: DownloadStorageFooterModel,
)
