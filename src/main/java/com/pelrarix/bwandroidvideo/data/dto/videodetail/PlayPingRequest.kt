/*
 * Moshi data class whose four properties map to the JSON keys vod_id, ep, pos_s and ticket; ticket
 * defaults to null.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlayPingRequest(
    @Json(name = "vod_id") val vodId: Long,
    val ep: Int,
    @Json(name = "pos_s") val posS: Int,
    val ticket: String? = null,
)
