/*
 * Carries the updated page, the claimed task in its new state, and the coins that claim earned.
 */
package app.source

import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData

data class ClaimOutcome(
    val page: TaskCenterPageData,
    val task: DailyTaskItem,
    val earnedCoins: Int
)
