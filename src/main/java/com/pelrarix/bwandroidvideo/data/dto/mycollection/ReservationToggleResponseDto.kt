/*
 * Response with a reservation status and a count stored as a string; both default to zero values.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationToggleResponseDto(
    val reservationStatus: Int = 0,
    val reservationCount: String = "0"
)
