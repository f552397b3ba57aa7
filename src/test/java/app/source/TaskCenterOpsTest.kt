/*
 * Checks that the task-center repository updates its cached page after a check-in or a daily-task
 * claim that the fake server accepts. Each test instance builds one repository over a reflection
 * proxy of ApiService that answers three method names and throws for any other. Construction also
 * loads the page, so every test starts from the same preloaded data. Each test then runs one
 * repository operation and compares the returned page, and the repository's own pageData, with the
 * preloaded values plus the coins the server reports as earned.
 */
package app.source

import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.repository.TaskCenterRepository
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskCenterError
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.CheckInDataDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.CheckInDayDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.DailyTaskItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskAssetsDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEarnedCoinsDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The task center's local page updates after the server accepted a check-in or a task claim. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterOpsTest {
    /**
     * The proxy switches on the method name alone and ignores the arguments, so every call to one
     * method gets the same answer. The page holds 100 coins and a streak of 2. Its days are d2
     * (done), d3 (today, worth 20) and d4 (open). Its tasks are "watch" at 1 of 3, worth 8, and
     * "share", which needs 1.
     */
    private val repo = run {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            when (method.name) {
                "taskCenter" -> ApiResponse(1, null, TaskCenterPageDto(
                    assets = TaskAssetsDto(coins = 100),
                    checkIn = CheckInDataDto(consecutiveDays = 2, days = listOf(
                        CheckInDayDto("d2", 10, isDone = true), CheckInDayDto("d3", 20, isToday = true), CheckInDayDto("d4", 30),
                    )),
                    dailyTasks = listOf(DailyTaskItemDto(id = "watch", progress = 1, total = 3, rewardCoins = 8), DailyTaskItemDto(id = "share", total = 1)),
                ))
                "taskCheckIn" -> ApiResponse(1, null, TaskEarnedCoinsDto(earnedCoins = 20))
                "taskDailyClaim" -> ApiResponse(1, null, TaskEarnedCoinsDto(earnedCoins = 8))
                else -> error(method.name)
            }
        } as ApiService
        // The load runs inside construction, and getOrThrow makes a failed load fail the test
        // before any operation runs.
        val context = RuntimeEnvironment.getApplication()
        TaskCenterRepository(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader())))
            .also { runBlocking { it.loadTaskCenterPage().getOrThrow() } }
    }

    @Test
    fun checkInMarksTodayRaisesTheStreakAndAddsTheCoins() = runBlocking {
        // Expected values: 100 + 20 earned = 120 coins, and a streak of 2 + 1 = 3; today's d3
        // turns done, so the done flags go from true, false, false to true, true, false.
        val page = repo.checkIn().getOrThrow().page

        assertEquals(120, page.assets.coins)
        assertEquals(3, page.checkIn.consecutiveDays)
        assertEquals(listOf(true, true, false), page.checkIn.days.map { it.isDone })
        assertEquals(true, page.checkIn.todayClaimed)
        // assertSame requires the returned page to be the very object the repository now holds.
        assertSame(page, repo.pageData)
    }

    @Test
    fun aClaimedTaskIsDoneAndFullAndAnUnknownTaskChangesNothing() = runBlocking {
        // Claiming "watch" raises its progress from 1 to its total of 3, adds 8 coins (100 + 8 =
        // 108) and leaves "share" at 0.
        val outcome = repo.claimTask("watch").getOrThrow()
        assertEquals(listOf(3, 3), listOf(outcome.task.progress, outcome.task.total))
        assertEquals(DailyTaskState.DONE, outcome.task.state)
        assertEquals(108, outcome.page.assets.coins)
        assertEquals(0, outcome.page.dailyTasks.single { it.id == "share" }.progress)

        // The unknown id "gone" must fail with TaskNotFound and leave pageData as the same
        // instance, so a failed claim changes nothing.
        val before = repo.pageData
        assertSame(TaskCenterError.TaskNotFound, repo.claimTask("gone").exceptionOrNull())
        assertSame(before, repo.pageData)
    }
}
