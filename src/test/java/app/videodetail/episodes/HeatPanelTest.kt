/*
 * Builds a real HeatPanel on a set-up AppCompatActivity, with PageRepository and the layout
 * repositories wired by hand over a proxy ApiService that accepts only vodHeatTrend. The proxy
 * records the day span of each call; it answers 7 with a two-point trend and any other span with
 * failure code 0. The test shows the panel, waits for the 7-day load and checks the labels and
 * chart. It then clicks the 30-day button and checks that the failed load resets the values and
 * swaps the chart for the empty view.
 */
package app.videodetail.episodes

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.datastore.JsonPrefsReader
import app.datastore.PreviewLayoutStore
import app.detail.DetailLayoutRepository
import app.detail.LayoutDebugOverride
import app.detail.LayoutRepository
import app.di.ServiceProvider
import app.repository.PageRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHeatTrendDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The detail page's heat panel: the 7-day trend fills the labels and chart; a failed 30-day load shows placeholders and the empty state. */
@RunWith(RobolectricTestRunner::class)
class HeatPanelTest {

    @Test
    fun trendFillsTheLabelsAndAFailedSpanShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val days = mutableListOf<Any?>()
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "vodHeatTrend") { method.name }
            // args[1] is the day span, logged so the test can confirm which spans were requested
            // and in what order.
            days += args[1]
            if (args[1] == 7) {
                ApiResponse(1, null, VodHeatTrendDto(peak = 12.6, latest = 3.2, latestAt = "10:00",
                    points = listOf(VodHeatTrendDto.PointDto("2026-05-01", 3.0), VodHeatTrendDto.PointDto("2026-05-02", 12.6))))
            } else {
                ApiResponse<VodHeatTrendDto>(0, "busy", null)
            }
        } as ApiService
        val app = activity.application
        val provider = ServiceProvider(app, Moshi.Builder().build())
        val remote = DetailLayoutRepository(api, provider)
        val layouts = LayoutRepository(remote, JsonPrefsReader(app), LayoutDebugOverride(PreviewLayoutStore(app), provider, remote))
        val c = (app as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The memory cache and the title detail repository come from the app's Hilt component;
        // everything else is built here over the fake API.
        val pages = PageRepository(provider, api, c.videoDetailMemoryCacheProvider.get(), c.titleDetailRepositoryProvider.get(), PreviewLayoutStore(app), layouts)
        // The activity's lifecycleScope is the scope handed to the panel.
        val panel = HeatPanel(activity, 5L, "T", 600, activity.lifecycleScope, pages)

        panel.show()
        // Waits until one request has been made and loadJob has completed, so the bindings are up
        // to date.
        waitFor { days.size == 1 && panel.loadJob?.isCompleted == true }
        val b = panel.binding
        // The peak of 12.6 is shown rounded to 13 and the latest value of 3.2 as 3, inside their
        // string resources.
        assertEquals(activity.getString(R.string.heat_peak_simple, "13"), b.heatPeak.text.toString())
        assertEquals(activity.getString(R.string.heat_latest, "3", "10:00"), b.heatLatest.text.toString())
        // Chart labels keep only the month and day of each point's date.
        assertEquals(listOf("05-01", "05-02"), panel.chartView.points.map { it.label })
        assertEquals(View.GONE to View.VISIBLE, b.heatEmpty.visibility to panel.chartView.visibility)

        // The 30-day button starts a second load, for 30 days.
        b.heatDays30.performClick()
        waitFor { days.size == 2 && panel.loadJob?.isCompleted == true }
        assertEquals(listOf<Any?>(7, 30), days)
        // After the failure the peak shows the dash placeholder.
        assertEquals(activity.getString(R.string.common_placeholder_dash), b.heatPeak.text.toString())
        assertEquals(View.VISIBLE to View.GONE, b.heatEmpty.visibility to panel.chartView.visibility)
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to five seconds, idling the main looper and sleeping between checks, so
        // that work off the main thread can finish.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
