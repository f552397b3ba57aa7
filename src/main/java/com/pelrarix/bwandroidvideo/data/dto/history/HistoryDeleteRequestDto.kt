/*
 * Request body for deleting history by remote ids, video ids or all, with every field null by
 * default.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryDeleteRequestDto(
    @Json(name = "remote_ids")
    val remoteIds: List<Long>? = null,
    val all: Boolean? = null,
    @Json(name = "video_ids")
    val videoIds: List<Long>? = null
)
