/*
 * Holds the coin count from a task payload, defaulting to zero when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskEarnedCoinsDto(
    @Json(name = "earned_coins")
    val earnedCoins: Int = 0
)
