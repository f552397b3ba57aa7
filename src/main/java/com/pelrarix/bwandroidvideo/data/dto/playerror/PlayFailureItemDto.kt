/*
 * Describes one playback failure report. Only stage lacks a default, so it alone must be present.
 * The nullable fields default to null, and @Json maps camelCase properties to snake_case keys such
 * as vod_id.
 */
package com.pelrarix.bwandroidvideo.data.dto.playerror

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayFailureItemDto(
    val stage: String,
    val code: Int = 0,
    val message: String = "",
    @Json(name = "vod_id")
    val vodId: Int = 0,
    val ep: Int = 0,
    val detail: String = "",
    @Json(name = "occurred_at")
    val occurredAt: Long = 0L,
    @Json(name = "play_from")
    val playFrom: String? = null,
    @Json(name = "url_host")
    val urlHost: String? = null,
    val phase: String? = null,
    val kernels: String? = null,
    @Json(name = "recovered_by")
    val recoveredBy: String? = null,
    val network: String? = null,
    val category: String? = null,
    val scene: String? = null,
)
