/*
 * One episode grid cell: its index, shown name, and whether it is playing.
 */
package app.videodetail.episodes

data class DetailEpisodeCell(
    val index: Int,
    val name: String,
    val isPlaying: Boolean
)
