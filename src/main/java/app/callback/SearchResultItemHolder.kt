package app.callback

import app.search.SiteDataSource
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem

/**
 * One source of the detail search panel: the service that answers for it, its title, the rows
 * loaded so far and where its paging stands.
 */
class SearchResultItemHolder(
    val sources: SiteDataSource,
    val title: String,
    var items: List<SearchResultItem>,
    var page: Int,
    var hasMore: Boolean,
) {
    /** True while the next page of this source is being fetched. */
    var loading = false
}
