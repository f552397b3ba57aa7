/*
 * Single count that defaults to 0 when the JSON omits the key.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskCountDto(
    val count: Int = 0,
)
