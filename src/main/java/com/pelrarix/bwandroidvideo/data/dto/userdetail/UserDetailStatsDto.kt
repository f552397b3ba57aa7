/*
 * Holds three JSON counters, each defaulting to 0 when its key is absent, read through a generated
 * Moshi adapter.
 */
package com.pelrarix.bwandroidvideo.data.dto.userdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailStatsDto(
    @Json(name = "dynamics_count") val dynamicsCount: Int = 0,
    @Json(name = "ratings_count") val ratingsCount: Int = 0,
    @Json(name = "barrages_count") val barragesCount: Int = 0,
)
