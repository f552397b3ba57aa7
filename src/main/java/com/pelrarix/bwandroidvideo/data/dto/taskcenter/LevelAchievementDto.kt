/*
 * Models one achievement entry parsed by Moshi; every field has a default, so absent JSON keys
 * still build an instance.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelAchievementDto(
    val id: String = "",
    val icon: String? = null,
    val name: String? = null,
    val subtitle: String? = null,
    val progress: Int = 0,
    val total: Int = 0,
    @Json(name = "is_achieved") val isAchieved: Boolean = false,
)
