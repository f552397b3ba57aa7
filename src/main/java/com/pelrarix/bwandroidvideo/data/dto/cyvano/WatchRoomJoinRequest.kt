/*
 * Holds one required room code, serialized under the JSON key room_code.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchRoomJoinRequest(
    @Json(name = "room_code") val roomCode: String,
)
