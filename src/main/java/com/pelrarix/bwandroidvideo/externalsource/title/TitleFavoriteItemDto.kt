/*
 * Holds one favorite title with poster, an optional source and creation time, defaulting to empty,
 * null or zero.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleFavoriteItemDto(
    val title: String = "",
    val poster: String = "",
    val source: TitleSourceDto? = null,
    @Json(name = "created_at") val createdAt: Long = 0L,
)
