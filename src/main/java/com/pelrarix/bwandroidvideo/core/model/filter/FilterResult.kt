/*
 * One page of filtered videos, with the page number, whether more pages follow, and the total
 * count.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class FilterResult(
    val videos: List<FilterVideoItem>,
    val page: Int,
    val hasMore: Boolean,
    val total: Int,
)
