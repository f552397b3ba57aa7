/*
 * Pairs a required feed_session string with a required event object for Moshi serialization.
 */
package com.pelrarix.bwandroidvideo.data.dto.tellato

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TellaToQueuedWatchEventDto(
  @Json(name = "feed_session") val feedSession: String,
  val event: TellaToWatchEventDto,
)
