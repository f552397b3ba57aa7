/*
 * Holds a video entry read by Moshi. Keys without @Json use the property name, so only
 * display_score and is_short_drama are snake_case, and absent keys take the defaults shown.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.pelrarix.bwandroidvideo.data.dto.home.CornerTagDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class RecommendVideoDto(val id: Int = 0, val title: String = "", val coverUrl: String = "", val tags: List<String> = emptyList(), val updateInfo: String = "", val playCount: Int = 0, val score: Double = 0.0, @Json(name="display_score") val displayScore: Double? = null, val duration: String = "", val cornerTags: List<CornerTagDto>? = null, @Json(name="is_short_drama") val isTellaTo: Boolean? = null)
