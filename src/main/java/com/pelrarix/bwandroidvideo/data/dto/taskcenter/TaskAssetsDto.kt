/*
 * Holds coin, growth and coupon counts plus today's growth delta from JSON, each zero when absent.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskAssetsDto(
    val coins: Int = 0,
    val growth: Int = 0,
    val coupons: Int = 0,
    @Json(name = "today_growth_delta") val todayGrowthDelta: Int = 0,
)
