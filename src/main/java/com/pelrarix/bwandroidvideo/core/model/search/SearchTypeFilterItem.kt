/*
 * Defines a search category filter and its catch-all option.
 */
package com.pelrarix.bwandroidvideo.core.model.search

/** 搜索筛选分类项 */
data class SearchTypeFilterItem(
    val typeId: Int,
    val typeName: String,
) {
    companion object {
        /**
         * Shared catch-all entry that uses typeId 0.
         */
        val ALL = SearchTypeFilterItem(typeId = 0, typeName = "全部")
    }
}
