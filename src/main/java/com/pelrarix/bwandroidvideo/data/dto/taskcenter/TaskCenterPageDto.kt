/*
 * Task center page data: the four nested sections default to null and the two lists to empty when
 * their key is absent, and @Json maps the snake_case keys.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskCenterPageDto(
    val user: TaskUserProfileDto? = null,
    val assets: TaskAssetsDto? = null,
    @Json(name = "check_in") val checkIn: CheckInDataDto? = null,
    @Json(name = "limited_banner") val limitedBanner: LimitedBannerDto? = null,
    @Json(name = "daily_tasks") val dailyTasks: List<DailyTaskItemDto> = emptyList(),
    @Json(name = "mall_preview") val mallPreview: List<MallPreviewItemDto> = emptyList(),
)
