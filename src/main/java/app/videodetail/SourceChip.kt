/*
 * Holds a source's name and the episode count shown in its badge.
 */
package app.videodetail

data class SourceChip(val name: String, val episodeCount: Int) {
    override fun toString(): String = "Chip(name=$name, episodeCount=$episodeCount)"
}
