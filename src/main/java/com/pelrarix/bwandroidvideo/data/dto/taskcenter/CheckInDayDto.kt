/*
 * Describes one day in the check-in list, with an optional label, a coin reward and status flags,
 * each defaulted when absent from the JSON.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInDayDto(
    val label: String? = null,
    @Json(name = "coin_reward") val coinReward: Int = 0,
    @Json(name = "is_done") val isDone: Boolean = false,
    @Json(name = "is_today") val isToday: Boolean = false,
    @Json(name = "is_locked") val isLocked: Boolean = false,
    @Json(name = "is_big_prize") val isBigPrize: Boolean = false
)
