/*
 * One hot-ranking card on the search page: its headings, their hex color strings, and its ranked
 * entries.
 */
package com.pelrarix.bwandroidvideo.core.model.search

data class SearchHotRankingCard(
    val id: Int,
    val title: String,
    val subtitle: String,
    val titleColorHex: String,
    val subtitleColorHex: String,
    val items: List<SearchHotRankingItem>,
)
