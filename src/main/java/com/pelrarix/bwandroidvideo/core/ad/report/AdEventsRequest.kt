/*
 * Wraps ad event items in one JSON object under the events key.
 */
package com.pelrarix.bwandroidvideo.core.ad.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdEventsRequest(
    @Json(name = "events") val events: List<AdEventDto>,
)
