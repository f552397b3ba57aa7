/*
 * Event page data that derives stage progress from watched minutes and stage thresholds.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

data class EventPageData(
    val badgeText: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val endAt: Long,
    val myWatchedMinutes: Int,
    val stages: List<EventStage>,
    val movies: List<EventMovie>,
    val ranks: List<EventRank>,
    val myRank: Int,
    val rules: List<String>,
) {
    /**
     * Last stage's threshold; 240 when there are no stages.
     */
    val maxStageMinutes: Int
        get() = stages.lastOrNull()?.minMinutes ?: 240

    /**
     * First unreached stage, e.g. 30 of 60 minutes gives 30 paired with its reward; null if none.
     */
    val nextStageHint: Pair<Int, String>?
        get() = stages.firstOrNull { myWatchedMinutes < it.minMinutes }?.let {
            (it.minMinutes - myWatchedMinutes) to it.reward
        }

    val stageProgress: Float
        get() {
            val total = maxStageMinutes
            // Avoids dividing by zero or by a negative total.
            if (total <= 0) return 0f
            return (myWatchedMinutes.toFloat() / total).coerceIn(0f, 1f)
        }
}
