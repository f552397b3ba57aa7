/*
 * Holds an is_up flag and an up_count number, which default to false and 0 when absent.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleUpvoteStatusDto(
    @Json(name = "is_up")
    val isUp: Boolean = false,
    @Json(name = "up_count")
    val upCount: Int = 0
)
