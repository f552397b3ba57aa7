/*
 * Response body of a history delete, where deletedCount defaults to 0.
 */
package com.pelrarix.bwandroidvideo.data.dto.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryDeleteResponseDto(
    @Json(name = "deleted_count")
    val deletedCount: Int = 0
)
