/*
 * Bundles a list of watch events with a feed session string, serialized by Moshi as "feed_session"
 * and "events".
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellaToWatchEventsRequest(
    @Json(name = "feed_session") val feedSession: String,
    val events: List<TellaToWatchEventDto>,
)
