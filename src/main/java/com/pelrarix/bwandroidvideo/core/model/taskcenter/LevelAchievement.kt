/*
 * Achievement display data with a derived progress fraction.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class LevelAchievement(
    val id: String,
    val icon: String,
    val name: String,
    val subtitle: String,
    val progress: Int,
    val total: Int,
    val isAchieved: Boolean,
) {
    /**
     * Clamped to 0..1 and 0 when total is zero or less; progress 5 of total 4 gives 1f.
     */
    val progressPercent: Float
        get() = if (total <= 0) 0f else (progress.toFloat() / total.toFloat()).coerceIn(0f, 1f)
}
