/*
 * Holds a level page from JSON: optional user profile, plus benefit and achievement lists
 * defaulting empty.
 */
package com.pelrarix.bwandroidvideo.data.dto.taskcenter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskLevelPageDto(
    val user: TaskUserProfileDto? = null,
    val benefits: List<LevelBenefitDto> = emptyList(),
    val achievements: List<LevelAchievementDto> = emptyList(),
)
