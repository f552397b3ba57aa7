/*
 * Moshi request body carrying every token of one batched ticket call.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeTicketBatchRequest(
    val tokens: List<String>,
)
