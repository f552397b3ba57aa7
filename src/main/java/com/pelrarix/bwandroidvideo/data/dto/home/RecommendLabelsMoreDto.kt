/*
 * Holds an optional list of VideoDto items and an optional hasMore flag, both defaulting to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendLabelsMoreDto(
    val list: List<VideoDto>? = null,
    val hasMore: Boolean? = null,
)
