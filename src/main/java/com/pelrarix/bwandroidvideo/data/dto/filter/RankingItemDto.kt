/*
 * Holds one entry of a ranking list read from JSON, mapping snake_case keys to Kotlin properties.
 */
package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON leaves that property empty, zero or
 * null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class RankingItemDto(
    val id: Int = 0,
    val rank: Int = 0,
    val title: String = "",
    @Json(name = "cover_url") val coverUrl: String = "",
    @Json(name = "cover_badge") val coverBadge: String? = null,
    val year: String = "",
    @Json(name = "year_type_region") val yearTypeRegion: String = "",
    val summary: String = "",
    @Json(name = "hot_value") val hotValue: Int? = null,
    val labels: List<RankingLabelDto>? = null,
    @Json(name = "display_score") val displayScore: Double? = null,
    @Json(name = "display_hits") val displayHits: Int? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
