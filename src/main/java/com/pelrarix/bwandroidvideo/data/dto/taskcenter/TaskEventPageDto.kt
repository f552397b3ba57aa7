/*
 * Holds an event page's optional texts, end time, the viewer's watched minutes and rank, and
 * stage, movie, rank and rule lists. Any field missing from JSON takes its null, zero or empty
 * default.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskEventPageDto(
    @Json(name = "badge_text")
    val badgeText: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    @Json(name = "end_at")
    val endAt: Long = 0L,
    @Json(name = "my_watched_minutes")
    val myWatchedMinutes: Int = 0,
    val stages: List<EventStageDto> = emptyList(),
    val movies: List<EventMovieDto> = emptyList(),
    val ranks: List<EventRankDto> = emptyList(),
    @Json(name = "my_rank")
    val myRank: Int = 0,
    val rules: List<String> = emptyList()
)
