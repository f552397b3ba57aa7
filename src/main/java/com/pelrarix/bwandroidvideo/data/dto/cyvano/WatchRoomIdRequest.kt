/*
 * Request body that holds only a required room id, sent as room_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchRoomIdRequest(
    @Json(name = "room_id") val roomId: Long,
)
