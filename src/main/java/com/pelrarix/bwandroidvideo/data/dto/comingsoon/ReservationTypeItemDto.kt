/*
 * A type entry with a numeric id, an optional name and a count, defaulting to 0, null and 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationTypeItemDto(
    val typeId: Int = 0,
    val typeName: String? = null,
    val count: Int = 0
)
