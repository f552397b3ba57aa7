/*
 * Holds one daily task entry decoded from JSON. The snake_case keys map through @Json names, and
 * every property has a default, so a key may be left out.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyTaskItemDto(
    val id: String = "",
    val icon: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val progress: Int = 0,
    val total: Int = 0,
    val unit: String? = null,
    @Json(name = "reward_coins") val rewardCoins: Int = 0,
    @Json(name = "action_text") val actionText: String? = null,
    val state: String? = null,
    @Json(name = "progress_source") val progressSource: String? = null,
)
