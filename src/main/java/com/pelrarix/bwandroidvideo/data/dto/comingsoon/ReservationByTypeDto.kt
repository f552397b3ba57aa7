/*
 * One page of reservation video items plus optional paging details; the list defaults to empty.
 */
package com.pelrarix.bwandroidvideo.data.dto.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationByTypeDto(
    val videos: List<ReservationVideoItemDto> = emptyList(),
    val pagination: ReservationPaginationDto? = null
)
