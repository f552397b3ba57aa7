/*
 * Immutable input for SeriesSheet: the series item, episode count, current episode index, and the
 * tab to open first.
 */
package app.player2

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

data class SeriesSheetState(
    val item: TellaToItem,
    val episodeCount: Int,
    val currentIndex: Int,
    val initialTab: SeriesSheetTab,
) {
    override fun toString(): String =
        "State(item=$item, episodeCount=$episodeCount, currentIndex=$currentIndex, initialTab=$initialTab)"
}
