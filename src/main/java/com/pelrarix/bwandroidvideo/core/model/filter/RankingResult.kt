/*
 * Immutable value grouping ranking categories, ranking types and items with the hasMore flag.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class RankingResult(
    val categories: List<RankingCategoryItem>,
    val rankingTypes: List<RankingType>,
    val items: List<RankingListItem>,
    val hasMore: Boolean,
)
