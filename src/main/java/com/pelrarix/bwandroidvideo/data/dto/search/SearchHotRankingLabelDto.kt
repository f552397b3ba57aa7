/*
 * One ranking label: type defaults to empty, value to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotRankingLabelDto(
    val type: String = "",
    val value: String? = null,
)
