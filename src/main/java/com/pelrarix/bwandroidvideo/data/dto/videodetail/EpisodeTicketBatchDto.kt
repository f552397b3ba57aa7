/*
 * Moshi-generated batch response wrapper; an absent tickets field parses as an empty list.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeTicketBatchDto(
    val tickets: List<EpisodeTicketBatchItemDto> = emptyList(),
)
