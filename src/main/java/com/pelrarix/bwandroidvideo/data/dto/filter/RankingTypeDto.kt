/*
 * Describes one ranking type; every field has a non-null default of an empty string or false.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTypeDto(
    val id: String = "",
    val name: String = "",
    @Json(name = "sort_description") val sortDescription: String = "",
    @Json(name = "shows_hot_value") val showsHotValue: Boolean = false,
)
