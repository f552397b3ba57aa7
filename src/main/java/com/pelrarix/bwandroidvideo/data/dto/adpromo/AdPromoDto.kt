/*
 * Maps a JSON object with seven keys (id, image, width, height, action, target, weight) to
 * nullable properties; a missing key and a JSON null both give null.
 */
package com.pelrarix.bwandroidvideo.data.dto.adpromo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPromoDto(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "width") val width: Int? = null,
    @Json(name = "height") val height: Int? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "target") val target: String? = null,
    @Json(name = "weight") val weight: Int? = null,
)
