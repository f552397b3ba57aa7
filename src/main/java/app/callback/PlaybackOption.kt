/*
 * One selectable playback choice with its source, items and mutable position, enabled and selected
 * state.
 */
package app.callback

import app.search.SiteDataSource

class PlaybackOption(
    val key: String,
    val title: String,
    val source: SiteDataSource?,
    val items: ArrayList<Any>,
    var position: Int,
    var enabled: Boolean
) {
    var selected = false
}
