/*
 * Describes one image on an activity page: its URL, pixel size, and an action type with free-form
 * parameters; snake_case JSON names map through @Json.
 */
package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPageImageDto(
    @Json(name = "image_url")
    val imageUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    @Json(name = "action_type")
    val actionType: String? = null,
    @Json(name = "action_params")
    val actionParams: Map<String, Any?>? = null
)
