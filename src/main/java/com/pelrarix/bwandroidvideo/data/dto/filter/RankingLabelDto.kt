/*
 * One ranking item label; a missing type reads as empty and a missing value as null.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingLabelDto(
    val type: String = "",
    val value: String? = null,
)
