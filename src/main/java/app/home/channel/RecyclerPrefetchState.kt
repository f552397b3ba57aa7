/*
 * Mutable state shared with IdleTaskHandler's prefetch mode: the list, adapter, drag check, queued
 * view types and registered handler.
 */
package app.home.channel

import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeListAdapter

internal class RecyclerPrefetchState(
    val recyclerView: RecyclerView,
    val adapter: HomeListAdapter,
    val isDragging: () -> Boolean,
) {
    var pendingIdle: IdleTaskHandler? = null
    var queue: ArrayDeque<Int> = ArrayDeque()
    /**
     * View types whose created holders had transient state.
     */
    val preparedViews = LinkedHashSet<Int>()
}
