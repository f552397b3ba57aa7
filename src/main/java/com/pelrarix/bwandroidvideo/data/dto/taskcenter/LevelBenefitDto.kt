/*
 * Models one level's benefits parsed by Moshi; items defaults to an empty list, and the flags come
 * from is_current and is_next.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelBenefitDto(
    val level: Int = 0,
    val title: String? = null,
    val items: List<String> = emptyList(),
    @Json(name = "is_current") val isCurrent: Boolean = false,
    @Json(name = "is_next") val isNext: Boolean = false,
)
