/*
 * Request body carrying a video id and an action string, sent as video_id and action.
 */
package com.pelrarix.bwandroidvideo.data.dto.mycollection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationToggleRequest(
    @Json(name = "video_id") val videoId: Int,
    val action: String
)
