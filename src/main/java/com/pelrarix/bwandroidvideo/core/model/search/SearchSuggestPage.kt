/*
 * Pairs a keyword with its matching video hits and query suggestions.
 */
package com.pelrarix.bwandroidvideo.core.model.search

data class SearchSuggestPage(
    val keyword: String,
    val videoHits: List<SearchResultItem>,
    val querySuggestions: List<String>,
) {
    /**
     * Empty only when both lists are empty.
     */
    val isEmpty: Boolean get() = videoHits.isEmpty() && querySuggestions.isEmpty()
}
