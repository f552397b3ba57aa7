/*
 * Holds the check-in summary read from JSON: streak length, per-day entries, today's claim flag,
 * and today's and tomorrow's coin rewards, each defaulted when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInDataDto(
    @Json(name = "consecutive_days") val consecutiveDays: Int = 0,
    val days: List<CheckInDayDto> = emptyList(),
    @Json(name = "today_claimed") val todayClaimed: Boolean = false,
    @Json(name = "today_reward_coins") val todayRewardCoins: Int = 0,
    @Json(name = "tomorrow_reward_coins") val tomorrowRewardCoins: Int = 0
)
