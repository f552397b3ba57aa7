/*
 * A filter row's available options paired with its current choice, which is null when nothing is
 * chosen.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class FilterRowData(
    val rowType: FilterRowType,
    val options: List<FilterOption>,
    val selectedOption: FilterOption?,
)
