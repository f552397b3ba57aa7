/*
 * Drives TaskCenterActivity under Robolectric with the network answer chosen per test. open()
 * replaces the app component's ApiService provider with a proxy: it answers taskCenter with the
 * current page and throws IOException for every other method. open() then builds the activity.
 * Loading does not finish within the build, so each test idles the main looper in a loop until the
 * view state it waits for appears. It then asserts on the bound views or on the intents that taps
 * start. Tests change page before open(), or before tapping retry, to choose the answer.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.DailyTaskItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.LimitedBannerDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity
import java.io.IOException
import java.lang.reflect.Proxy
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The task center: binds the server's page, shows the load error, and a retry loads it again. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterActivityTest {

    /** What the server answers the page request with; any other call fails as offline. */
    private var page: ApiResponse<TaskCenterPageDto> = ApiResponse(1, null, TaskCenterPageDto(
        dailyTasks = listOf(DailyTaskItemDto(id = "watch", title = "Watch 3 videos", total = 3, rewardCoins = 20))))

    private fun open(): TaskCenterActivity {
        // The Hilt singleton component is cast to its generated implementation so its
        // apiServiceProvider field can be replaced. This happens before the activity is built, so
        // the activity's injection receives the proxy.
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The handler reads page on every call rather than capturing it once. Later changes to
        // page, as in the retry test, therefore change the next answer.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "taskCenter") page else throw IOException("offline")
        } as ApiService
        component.apiServiceProvider = Provider { api }
        return Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
    }

    /**
     * Waits for up to 200 rounds of idling the main looper plus a 20 ms sleep, about 4 seconds. It
     * returns early once done() holds. On timeout it returns quietly and leaves the assertions to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun serverPageIsBound() {
        val activity = open()
        // Waits until the task card has tasks, which shows the page answer was bound.
        idleUntil { activity.binding.tcTaskCard.tasks.isNotEmpty() }
        assertEquals(listOf("Watch 3 videos"), activity.binding.tcTaskCard.tasks.map { it.title })
        assertEquals(20, activity.binding.tcTaskCard.tasks.single().rewardCoins)
        assertEquals(View.GONE, activity.binding.tcError.visibility)
    }

    @Test
    fun headerAndBannerOpenTheLevelHistoryEventAndMembershipPages() {
        // A page holding only a limited banner with id 4. The join tap below must pass that id on
        // as extra_event_id.
        page = ApiResponse(1, null, TaskCenterPageDto(limitedBanner = LimitedBannerDto(id = 4, title = "Marathon")))
        val activity = open()
        // Waits for the presenter to hold the page data before tapping, so the banner is bound.
        idleUntil { activity.presenter.pageData != null }
        val app = RuntimeEnvironment.getApplication()
        // Taps a view and returns the next activity intent started through the application, or
        // null if none was started. Each call consumes that intent, so consecutive taps are read
        // one at a time.
        fun opened(tap: View): Intent? { tap.performClick(); return shadowOf(app).nextStartedActivity }

        val header = activity.binding.tcHeader.binding
        assertEquals(TaskLevelActivity::class.java.name, opened(header.tcGrowthCenter)?.component?.className)
        assertEquals(TaskHistoryActivity::class.java.name, opened(header.tcAssetCoin)?.component?.className)
        assertEquals(MembershipActivity::class.java.name, opened(header.tcAssetVip)?.component?.className)
        val event = opened(activity.binding.tcLimitedBanner.binding.tcLbJoin)
        assertEquals(TaskEventActivity::class.java.name, event?.component?.className)
        assertEquals(4, event?.getIntExtra("extra_event_id", 0))
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsThePage() {
        // Keeps the answer with tasks so it can be served again before the retry.
        val ok = page
        // An answer with code 0, the message "maintenance" and no data. The test expects that
        // message shown as the error text.
        page = ApiResponse(0, "maintenance", null)
        val activity = open()
        idleUntil { activity.binding.tcError.visibility == View.VISIBLE }
        assertEquals("maintenance", activity.binding.tcErrorText.text.toString())

        // page is switched back before the retry tap. The proxy reads it on the call, so the retry
        // gets the task list and the error view goes back to GONE.
        page = ok
        activity.binding.tcRetry.performClick()
        idleUntil { activity.binding.tcTaskCard.tasks.isNotEmpty() }
        assertEquals(View.GONE, activity.binding.tcError.visibility)
    }
}
