/*
 * Maps a JSON object with group_id, ad_free and hidden_positions to properties; absent keys fall
 * back to 0, false and null.
 */
package com.pelrarix.bwandroidvideo.data.dto.ad

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DravoVexDto(
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "ad_free") val adFree: Boolean = false,
    @Json(name = "hidden_positions") val hiddenPositions: List<String>? = null,
)
