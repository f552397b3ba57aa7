/*
 * Carries one page of search results along with its paging counts.
 */
package com.pelrarix.bwandroidvideo.core.model.search

data class SearchResultPage(
    val items: List<SearchResultItem>,
    val total: Int,
    val page: Int,
    val totalPages: Int,
) {
    /**
     * True while page is below totalPages, e.g. page 2 of 3.
     */
    val hasMore: Boolean get() = page < totalPages
}
