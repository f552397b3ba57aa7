/*
 * Search bar settings: filter visibility and an optional filter category id.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBarConfig(
    val filterVisible: Boolean,
    val filterCategoryId: Int?
)
