/*
 * Display data for one page tab: its label and whether it is selected.
 */
package app.download.select

data class DownloadPageTabUi(
    val label: String,
    val selected: Boolean,
)
