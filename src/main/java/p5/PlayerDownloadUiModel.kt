/*
 * Data the picker dialog renders: the header source name and the episode list.
 */
package p5

internal data class PlayerDownloadUiModel(
    val sourceName: String,
    val episodes: List<Episode>,
)
