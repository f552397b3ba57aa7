/*
 * Wraps the list of type entries, which is empty when the key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationTypesDto(val types: List<ReservationTypeItemDto> = emptyList())
