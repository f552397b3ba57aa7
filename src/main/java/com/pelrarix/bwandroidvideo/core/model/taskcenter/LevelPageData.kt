/*
 * Groups the user profile, benefits and achievements shown together on one level page.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class LevelPageData(
    val user: TaskUserProfile,
    val benefits: List<LevelBenefit>,
    val achievements: List<LevelAchievement>,
) {
    /**
     * Recounted on each read by scanning the whole achievements list.
     */
    val achievedCount: Int
        get() = achievements.count { it.isAchieved }
}
