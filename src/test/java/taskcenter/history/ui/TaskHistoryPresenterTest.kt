/*
 * Drives TaskHistoryPresenter over a real TaskCenterRepository whose ApiService proxy answers only
 * taskHistory, returning the current answer. It records view callbacks in calls, along with the
 * last summary and the day groups that were rendered. Because the answer comes back
 * asynchronously, load pumps the main looper until a new hideLoading appears. The cases check
 * grouping by day, dropping unknown record types, clamping the coin count, tab filtering that
 * survives reloads, and a failure shown as the error page before any data but only as a toast
 * after.
 */
package taskcenter.history.ui

import android.os.Looper
import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.net.DeviceInfo2
import app.repository.TaskCenterRepository
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryPageData
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.HistoryRecordDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskHistoryPageDto
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coin history page: summary, income/expense tabs and records grouped by day. */
@RunWith(RobolectricTestRunner::class)
class TaskHistoryPresenterTest {
    private val calls = mutableListOf<String>()
    private var groups: List<HistoryDayGroup> = emptyList()
    private var summary: HistoryPageData? = null
    /**
     * The default page has -3 coins and records over two days, one of them with the unknown type
     * "bonus".
     */
    private var answer: ApiResponse<TaskHistoryPageDto> = ApiResponse(1, null, TaskHistoryPageDto(
        currentCoins = -3, monthIncome = 30,
        records = listOf(
            HistoryRecordDto("1", "income", "sign", "2026-12-17 09:00", 10),
            HistoryRecordDto("2", "expense", "mall", "2026-12-17 08:00", 5),
            HistoryRecordDto("3", "bonus", "?", "2026-12-17 07:00", 1),
            HistoryRecordDto("4", "income", "watch", "2026-12-16 22:00", 20),
        ),
    ))

    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "taskHistory") { method.name }
            answer
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        // DeviceInfo2 is built on the Robolectric context with a real SystemPropertyReader.
        val repo = TaskCenterRepository(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader())))
        TaskHistoryPresenter(repo).apply {
            attach(object : TaskHistoryContract.View {
                override fun showLoading() {}
                override fun hideLoading() { calls += "hide" }
                override fun showLoadError(show: Boolean) { calls += "loadError $show" }
                override fun showEmpty(show: Boolean) { calls += "empty $show" }
                override fun showError(message: String) { calls += "toast" }
                override fun renderSummary(data: HistoryPageData) { summary = data }
                override fun renderTab(selected: TabType) {}
                override fun renderGroups(groups: List<HistoryDayGroup>) { this@TaskHistoryPresenterTest.groups = groups }
            })
        }
    }

    /**
     * Counts the "hide" entries before loading and waits, for up to 5 s, until one more appears,
     * since each load ends in hideLoading.
     */
    private fun load() {
        val before = calls.count { it == "hide" }
        presenter.load()
        val end = System.currentTimeMillis() + 5_000
        while (calls.count { it == "hide" } == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
    }

    /**
     * Reduces each group to its day and its record ids, which keeps the assertions short.
     */
    private fun shown() = groups.map { g -> g.day to g.records.map { it.id } }

    @Test
    fun recordsAreGroupedByDayAndFilteredByTab() {
        load()
        // A negative coin count is shown as 0.
        assertEquals(0, summary!!.currentCoins)
        // A record of an unknown type is dropped.
        assertEquals(listOf("2026-12-17" to listOf("1", "2"), "2026-12-16" to listOf("4")), shown())

        // The new tab is applied without waiting: the records already loaded are filtered again on
        // the spot.
        presenter.selectTab(TabType.EXPENSE)
        assertEquals(listOf("2026-12-17" to listOf("2")), shown())
        // The new answer holds a single income record. The expense tab is still selected, so
        // nothing shows and the empty state goes on.
        answer = ApiResponse(1, null, TaskHistoryPageDto(records = listOf(HistoryRecordDto("9", "income", "x", "2026-12-18", 1))))
        load()
        // The chosen tab stays applied to reloaded data.
        assertEquals(emptyList<Any>(), shown())
        assertEquals("empty true", calls.last { it.startsWith("empty") })
    }

    @Test
    fun failureShowsTheErrorPageFirstAndOnlyAToastOnceDataIsShown() {
        val good = answer
        // Before any data has loaded, a failure clears and then shows the error page, then hides
        // loading.
        answer = ApiResponse(0, "down", null)
        load()
        assertEquals(listOf("loadError false", "loadError true", "hide"), calls)

        answer = good
        load()
        // The log is cleared after a successful load. The next failure leaves the error page off
        // and shows only a toast.
        calls.clear()
        answer = ApiResponse(0, "down", null)
        load()
        assertEquals(listOf("loadError false", "toast", "hide"), calls)
    }
}
