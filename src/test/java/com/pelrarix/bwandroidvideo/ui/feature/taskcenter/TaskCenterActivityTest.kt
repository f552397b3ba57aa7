package com.pelrarix.bwandroidvideo.ui.feature.taskcenter

import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.DailyTaskItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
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
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "taskCenter") page else throw IOException("offline")
        } as ApiService
        component.apiServiceProvider = Provider { api }
        return Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
    }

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
        idleUntil { activity.binding.tcTaskCard.tasks.isNotEmpty() }
        assertEquals(listOf("Watch 3 videos"), activity.binding.tcTaskCard.tasks.map { it.title })
        assertEquals(20, activity.binding.tcTaskCard.tasks.single().rewardCoins)
        assertEquals(View.GONE, activity.binding.tcError.visibility)
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryLoadsThePage() {
        val ok = page
        page = ApiResponse(0, "maintenance", null)
        val activity = open()
        idleUntil { activity.binding.tcError.visibility == View.VISIBLE }
        assertEquals("maintenance", activity.binding.tcErrorText.text.toString())

        page = ok
        activity.binding.tcRetry.performClick()
        idleUntil { activity.binding.tcTaskCard.tasks.isNotEmpty() }
        assertEquals(View.GONE, activity.binding.tcError.visibility)
    }
}
