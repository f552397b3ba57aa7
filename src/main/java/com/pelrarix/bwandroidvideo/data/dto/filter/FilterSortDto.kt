/*
 * Holds one sort option as a value and label pair, each defaulting when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterSortDto(
    val value: String = "",
    val label: String = ""
)
