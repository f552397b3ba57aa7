/*
 * Moshi parses two optional video lists: today's updates and new reservations.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyUpdateDto(
    val todayUpdate: List<VideoDto>? = null,
    val newReservation: List<VideoDto>? = null,
)
