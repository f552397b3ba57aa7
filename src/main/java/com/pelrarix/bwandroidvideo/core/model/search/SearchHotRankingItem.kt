/*
 * One ranked entry on a hot-ranking card; isTellaTo is false unless set.
 */
package com.pelrarix.bwandroidvideo.core.model.search

data class SearchHotRankingItem(
    val rank: Int,
    val vodId: Int,
    val title: String,
    val coverUrl: String,
    val subtitle: String,
    val tags: List<SearchRankingTag>,
    val isTellaTo: Boolean = false,
)
