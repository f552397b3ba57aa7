/*
 * Runs TaskEventPresenter over a real TaskCenterRepository whose ApiService is a dynamic proxy.
 * Each taskEvent call records its first argument in asked and answers with the next queued
 * response. A recording view turns every callback into a string in calls. load queues one answer,
 * starts a load and pumps the main looper until hideLoading arrives. The single test checks the
 * callback sequence across a failure, a success and a second failure.
 */
package ui.taskevent

import android.os.Looper
import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.repository.TaskCenterRepository
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEventPageDto
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The task event page: full-screen error until a page is shown, then errors only as a message. */
@RunWith(RobolectricTestRunner::class)
class TaskEventPresenterTest {
    private val answers = ArrayDeque<ApiResponse<TaskEventPageDto>>()
    private val asked = mutableListOf<Any?>()
    private val calls = mutableListOf<String>()
    private val presenter = run {
        val context = RuntimeEnvironment.getApplication()
        // Any method other than taskEvent fails the check, and removeFirst throws when no answer
        // is queued. An unexpected or extra request therefore shows up as an error.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "taskEvent") { method.name }
            asked += args[0]
            answers.removeFirst()
        } as ApiService
        TaskEventPresenter(TaskCenterRepository(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader()))))
    }
    private val view = object : TaskEventContract.View {
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "hide" }
        override fun renderPage(data: EventPageData) { calls += "page:${data.title}" }
        override fun showLoadError(show: Boolean) { calls += "loadError:$show" }
        override fun showError(message: String) { calls += "message:$message" }
    }

    private fun load(answer: ApiResponse<TaskEventPageDto>) {
        answers += answer
        // calls is cleared for each load, so each assertion sees only that load's callbacks.
        calls.clear()
        presenter.load(8)
        val end = System.currentTimeMillis() + 10_000
        // The result may arrive asynchronously, so the loop idles the looper and sleeps until the
        // last call is hide. It gives up after ten seconds.
        while (calls.lastOrNull() != "hide" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun errorPageUntilFirstSuccessThenMessageOnly() {
        presenter.attach(view)

        load(ApiResponse(0, "closed", null))
        // Before any page has been shown, a failure code brings up the full-screen error after the
        // loading indicator.
        assertEquals(listOf("loadError:false", "loading", "loadError:true", "hide"), calls)

        load(ApiResponse(1, null, TaskEventPageDto(title = "Week")))
        assertEquals(listOf("loadError:false", "loading", "page:Week", "hide"), calls)

        load(ApiResponse(0, "busy", null))
        // Once a page has been shown, a failure shows neither a loading indicator nor the error
        // page. Only the server message appears, after the error page is cleared.
        assertEquals(listOf("loadError:false", "message:busy", "hide"), calls)
        // Each of the three loads passes the id 8 through to the request unchanged.
        assertEquals(listOf<Any?>(8, 8, 8), asked)
    }
}
