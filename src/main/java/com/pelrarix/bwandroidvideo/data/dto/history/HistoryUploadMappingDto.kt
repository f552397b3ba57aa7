/*
 * Pairs a local_id string with a numeric remote_id, and either key may be absent, falling back to
 * its default.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryUploadMappingDto(
    @Json(name = "local_id") val localId: String = "",
    @Json(name = "remote_id") val remoteId: Long = 0
)
