/*
 * Holds one video item; every property has a default, so any key absent from the JSON keeps its
 * default, and the JSON key "is_short_drama" fills isTellaTo.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationVideoItemDto(
    val id: Long = 0,
    val title: String? = null,
    val coverUrl: String? = null,
    val previewDescription: String? = null,
    val showComingSoonBadge: Boolean? = null,
    val updateInfo: String? = null,
    val reservationStatus: Int = 0,
    val reservationCount: String? = null,
    val coverUrlHorizontal: String? = null,
    @Json(name = "is_short_drama") val isTellaTo: Boolean? = null,
)
