package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so absent keys decode as null; only displayScore and
 * isTellaTo read snake_case JSON names.
 */
@JsonClass(generateAdapter = true)
data class RankingVideoDto(
    val id: Long? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val rank: Int? = null,
    val tagText: String? = null,
    val tagColor: String? = null,
    val scoreText: String? = null,
    val score: Double? = null,
    @Json(name = "display_score") val displayScore: Double? = null,
    val subtitle: String? = null,
    val updateInfo: String? = null,
    val specialLabel: String? = null,
    val tags: List<String>? = null,
    val isRandom: Boolean? = null,
    val cornerTags: List<CornerTagDto>? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null
)
