/*
 * Request body that carries a single required token string.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeTicketRequest(val token: String)
