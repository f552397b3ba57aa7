package playback

import state.StateCategory

/**
 * Remembers the last state category seen across collections; the entries cached for a category
 * are shared and cleared when the category changes.
 */
class CategoryTracker {
    var lastCategory: StateCategory? = null

    companion object {
        val cachedEntries: MutableMap<Any, Any?> = LinkedHashMap()
    }
}
