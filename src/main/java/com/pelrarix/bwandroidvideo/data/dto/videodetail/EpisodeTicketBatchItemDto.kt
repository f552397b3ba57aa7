/*
 * One token's result within a batch ticket response; defaults let Moshi parse items missing any
 * key.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeTicketBatchItemDto(
    val token: String = "",
    val ticket: String? = null,
    val data: EpisodeTicketDto? = null,
    val code: Int? = null,
    val msg: String? = null,
)
