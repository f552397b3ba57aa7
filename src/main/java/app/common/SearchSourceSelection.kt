package app.common

import app.callback.SearchResultItemHolder

/** The sources of the detail search panel in the order they answered, and the selected one. */
class SearchSourceSelection(capacity: Int) {
    val items = ArrayList<SearchResultItemHolder>(capacity)

    /** Index into [items]; -1 while no source is selected. */
    var index = -1

    /** The source titles, in order, for the source bar. */
    fun snapshot(): List<String> = items.map { it.title }
}
