/*
 * Holds one reward stage; the JSON key min_minutes maps to minMinutes, and every property has a
 * default.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventStageDto(
    @Json(name = "min_minutes") val minMinutes: Int = 0,
    val reward: String? = null,
    val state: String? = null,
)
