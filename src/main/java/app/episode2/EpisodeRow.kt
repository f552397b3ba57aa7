/*
 * Carries one download item with its watch percent, preformatted size text and edit and selection
 * flags, and prints itself under the shorter name Episode.
 */
package app.episode2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem

data class EpisodeRow(
    val item: DownloadItem,
    val watchPercent: Int?,
    val sizeText: String,
    val isEditing: Boolean,
    val selected: Boolean,
) : DownloadRow {
    override fun toString(): String =
        "Episode(item=$item, watchPercent=$watchPercent, sizeText=$sizeText, isEditing=$isEditing, selected=$selected)"
}
