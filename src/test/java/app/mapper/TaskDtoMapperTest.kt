/*
 * Builds a TaskCenterRepository over an ApiService proxy that answers every method with success
 * and one given DTO. A test then calls a repository method and checks the mapped page. Because the
 * same object comes back whatever method is called, setTaskEnabled and fetchTaskReward each
 * receive exactly the DTO the test built. The assertions pin the repository's clamps to zero, its
 * state fallbacks and its banner and goods defaults.
 */
package app.mapper

import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.repository.TaskCenterRepository
import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskState
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventStageState
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.CheckInDataDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.CheckInDayDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.DailyTaskItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.EventStageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.LimitedBannerDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallPreviewItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskAssetsDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEventPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskUserProfileDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The task-center and event pages as the repository maps them: clamped counts, task and stage states, banner and goods fallbacks. */
@RunWith(RobolectricTestRunner::class)
class TaskDtoMapperTest {
    /**
     * Each call, whatever the method or arguments, returns code 1 with answer as data, so the DTO
     * must be the type the called repository method expects.
     */
    private fun repo(answer: Any): TaskCenterRepository {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            ApiResponse(1, null, answer)
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        // DeviceInfo2 is built on the real OemVendors and SystemPropertyReader, running under
        // Robolectric.
        return TaskCenterRepository(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader())))
    }

    @Test
    fun taskCenterPageIsMappedWithClampsAndFallbacks() = runBlocking {
        val dto = TaskCenterPageDto(
            user = TaskUserProfileDto(nickname = "N", level = -1, isVip = true),
            assets = TaskAssetsDto(coins = -5, growth = 30),
            checkIn = CheckInDataDto(consecutiveDays = 2, days = listOf(CheckInDayDto(null, coinReward = -1, isToday = true))),
            limitedBanner = LimitedBannerDto(id = 0, title = "none"),
            dailyTasks = listOf("done", "claimable", "expired", null).map { DailyTaskItemDto(id = "$it", state = it) },
            mallPreview = listOf(MallPreviewItemDto(id = "m", goodsType = " "), MallPreviewItemDto(id = "v", goodsType = "vip")),
        )
        // setTaskEnabled yields the mapped task-center page here because the proxy answers it with
        // dto.
        val page = repo(dto).setTaskEnabled(true).getOrThrow()

        // Level -1 is clamped to 0.
        assertEquals(Triple("N", 0, true), Triple(page.user.nickname, page.user.level, page.user.isVip))
        // Coins -5 are clamped to 0; growth 30 is kept.
        assertEquals(0 to 30, page.assets.coins to page.assets.growth)
        // A null label becomes an empty string and a reward of -1 becomes 0.
        assertEquals(Triple("", 0, true), page.checkIn.days.single().let { Triple(it.label, it.coinReward, it.isToday) })
        // A banner with id 0 counts as no banner.
        assertNull(page.limitedBanner)
        // "expired" and a null state both map to IN_PROGRESS.
        assertEquals(
            listOf(DailyTaskState.DONE, DailyTaskState.CLAIMABLE, DailyTaskState.IN_PROGRESS, DailyTaskState.IN_PROGRESS),
            page.dailyTasks.map { it.state },
        )
        // A blank goods type falls back to "virtual".
        assertEquals(listOf("virtual", "vip"), page.mallPreview.map { it.goodsType })
    }

    @Test
    fun unknownEventStagesAreLocked() = runBlocking {
        // The negative first argument is each stage's minutes, clamped to 0 as the last assertion
        // shows.
        val dto = TaskEventPageDto(title = "Week", stages = listOf("done", "active", "soon").map { EventStageDto(-10, null, it) })
        val page = repo(dto).fetchTaskReward(1).getOrThrow()

        // "soon" is not a known state and maps to LOCK.
        assertEquals(listOf(EventStageState.DONE, EventStageState.ACTIVE, EventStageState.LOCK), page.stages.map { it.state })
        assertEquals(listOf(0, 0, 0), page.stages.map { it.minMinutes })
    }
}
