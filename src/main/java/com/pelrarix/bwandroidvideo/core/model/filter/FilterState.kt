/*
 * Holds the chosen option for each filter row, where null means unset. optionFor reads one row's
 * choice and updated replaces it, and both switch on FilterRowType, so each constant maps to
 * exactly one field.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class FilterState(
    val category: FilterOption? = null,
    val sort: FilterOption? = null,
    val genre: FilterOption? = null,
    val region: FilterOption? = null,
    val language: FilterOption? = null,
    val year: FilterOption? = null,
) {
    /**
     * This when is exhaustive, so a new FilterRowType constant won't compile until it is mapped
     * here and in updated.
     */
    fun optionFor(rowType: FilterRowType): FilterOption? =
        when (rowType) {
            FilterRowType.CATEGORY -> category
            FilterRowType.SORT -> sort
            FilterRowType.GENRE -> genre
            FilterRowType.REGION -> region
            FilterRowType.LANGUAGE -> language
            FilterRowType.YEAR -> year
        }

    /**
     * Returns a new state via copy with only that row changed, and passing null clears it; for
     * example, updated(YEAR, null) keeps category and the other rows as they were.
     */
    fun updated(rowType: FilterRowType, option: FilterOption?): FilterState =
        when (rowType) {
            FilterRowType.CATEGORY -> copy(category = option)
            FilterRowType.SORT -> copy(sort = option)
            FilterRowType.GENRE -> copy(genre = option)
            FilterRowType.REGION -> copy(region = option)
            FilterRowType.LANGUAGE -> copy(language = option)
            FilterRowType.YEAR -> copy(year = option)
        }
}
