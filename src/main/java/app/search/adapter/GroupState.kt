/*
 * Mutable paging and display state for one group, changed in place by the presenter.
 */
package app.search.adapter

import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem

class GroupState(
    val key: String,
    val title: String,
    val items: MutableList<SearchResultItem>,
    var page: Int,
    var hasMore: Boolean,
) {
    var expanded: Boolean = false
    var loading: Boolean = false
}
