/*
 * Holds color strings, a color list and a thumb image URL read from snake_case JSON keys; each is
 * nullable and null when its key is absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.videodetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class PlayerSkinDto(@Json(name="trace_color") val traceColor: String? = null, @Json(name="drag_colors") val dragColors: List<String>? = null, @Json(name="thumb_color") val thumbColor: String? = null, @Json(name="thumb_image_url") val thumbImageUrl: String? = null)
