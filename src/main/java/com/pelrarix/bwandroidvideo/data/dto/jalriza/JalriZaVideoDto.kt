/*
 * Holds one video item as Moshi reads it; every property has a default, so any key may be missing
 * from the JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.jalriza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isTellaTo is read from the is_short_drama key.
 */
@JsonClass(generateAdapter = true)
data class JalriZaVideoDto(
  val id: Long = 0L,
  val title: String = "",
  val coverUrl: String = "",
  val score: String? = null,
  @Json(name = "display_score") val displayScore: Double? = null,
  val typeName: String? = null,
  val year: String? = null,
  val area: String? = null,
  val actors: String? = null,
  val remarks: String? = null,
  val highlight: String? = null,
  val quote: String? = null,
  val rankInfo: JalriZaRankInfoDto? = null,
  val isFollowed: Boolean? = null,
  @Json(name = "is_short_drama") val isTellaTo: Boolean? = null
)
