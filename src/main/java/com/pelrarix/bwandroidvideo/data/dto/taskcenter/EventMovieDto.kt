/*
 * Holds one event movie entry decoded from JSON, with a default for every property.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventMovieDto(
    val id: String = "",
    val title: String? = null,
    val tag: String? = null,
    val duration: String? = null,
)
