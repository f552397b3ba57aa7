/*
 * Describes one reservation entry read from JSON, mapping snake_case keys to properties. Every
 * property has a default, so any key may be absent; the non-null title and coverUrl fall back to
 * empty strings.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyReservationItemDto(
  @Json(name = "video_id") val videoId: Long = 0L,
  @Json(name = "cover_url") val coverUrl: String = "",
  val title: String = "",
  val subtitle: String? = null,
  @Json(name = "production_type") val productionType: String? = null,
  @Json(name = "release_at") val releaseAt: Double? = null,
  @Json(name = "reserved_at") val reservedAt: Double? = null,
  val description: String? = null,
  @Json(name = "reservation_count") val reservationCount: Int? = null,
  @Json(name = "is_short_drama") val isTellaTo: Boolean? = null
)
