/*
 * A selectable choice in one filter row, tagged with the row it belongs to.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

data class FilterOption(
    val id: String,
    val name: String,
    val rowType: FilterRowType,
) {
    /**
     * Catch-all test: true when name equals ALL_NAME, or id is empty, equals ALL_NAME's text,
     * "all" or "0".
     */
    val isAllOption: Boolean
        get() = name == ALL_NAME || id.isEmpty() || id == "全部" || id == "all" || id == "0"

    private companion object {
        const val ALL_NAME = "全部"
    }
}
