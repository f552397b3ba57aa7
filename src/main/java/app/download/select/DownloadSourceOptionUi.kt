/*
 * One source row: name, episode count and whether it is highlighted.
 */
package app.download.select

data class DownloadSourceOptionUi(val name: String, val episodeCount: Int, val selected: Boolean)
