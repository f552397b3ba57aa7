/*
 * Applies check-in and task-claim rewards to a task-center page by building new copies, leaving
 * the input page unchanged. Both functions add the caller-supplied coin amount to the page's asset
 * total; whether the action is allowed is not checked here.
 */
package app.source

import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterPageData

object TaskCenterOps {
    fun checkIn(page: TaskCenterPageData, earnedCoins: Int): CheckInOutcome {
        // The streak grows by one without looking at todayClaimed, e.g. 3 consecutive days becomes
        // 4.
        val nextDays = page.checkIn.consecutiveDays + 1
        val updatedDays = page.checkIn.days.map {
            if (it.isToday) it.copy(isDone = true) else it
        }
        val next = page.checkIn.copy(
            consecutiveDays = nextDays,
            days = updatedDays,
            todayClaimed = true
        )
        return CheckInOutcome(
            page = page.copy(
                assets = page.assets.copy(coins = page.assets.coins + earnedCoins),
                checkIn = next
            ),
            earnedCoins = earnedCoins
        )
    }

    fun claimTask(
        page: TaskCenterPageData,
        taskId: String,
        earnedCoins: Int
    ): Result<ClaimOutcome> {
        // An unknown id fails with TaskNotFound and returns no page; if ids repeat, the first
        // match is copied, but the map below replaces every entry with that id.
        val task = page.dailyTasks.firstOrNull { it.id == taskId }
            ?: return Result.failure(TaskCenterError.TaskNotFound)
        // A claimed task counts as fully progressed.
        val next = task.copy(progress = task.total, state = DailyTaskState.DONE)
        return Result.success(
            ClaimOutcome(
                page = page.copy(
                    assets = page.assets.copy(coins = page.assets.coins + earnedCoins),
                    dailyTasks = page.dailyTasks.map {
                        if (it.id == taskId) next else it
                    }
                ),
                task = next,
                earnedCoins = earnedCoins
            )
        )
    }
}
