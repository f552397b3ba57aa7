/*
 * Ranking category with an optional id and name, both null when missing.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingCategoryDto(
    val id: Int? = null,
    val name: String? = null,
)
