/*
 * Carries the updated task-center page and the coins a check-in earned.
 */
package app.source

import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData

data class CheckInOutcome(
    val page: TaskCenterPageData,
    val earnedCoins: Int
)
