/*
 * Holds whether a title is collected; a missing is_collected key reads as false.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleFavoriteStatusDto(
    @Json(name = "is_collected") val isCollected: Boolean = false,
)
