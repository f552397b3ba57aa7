/*
 * Builds CalendarPresenter from real repositories over a proxy ApiService that allows only
 * recommendDailyUpdate. The proxy records the (channel, date) arguments and answers with one video
 * whose id is the request count, so each fetch can be told apart by id. The View records the
 * strip, the selected index and each list of shown ids. The test steps to the previous day and
 * back. Returning to today must be served from cache, with no third request and ids [1] shown
 * again. runUntil pumps the main looper until the expected list is shown.
 */
package app.calendar.hilt

import android.os.Looper
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.home.HomeDateFormats
import app.home.video.HomeVideoUi
import app.repository.ChannelRepository
import app.repository.HomeFeedRepository
import app.repository.VideoInteractionRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.DailyUpdateDto
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The update calendar: a week strip around today with today selected, each day's videos fetched
 * by its date and shown again from cache. Checked against the strip's own dates, not the clock.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /** (channel, date) as the API receives them. */
    private val requests = mutableListOf<Pair<String, String>>()
    private var strip: List<DateItem> = emptyList()
    private var selected = -1
    private val shown = mutableListOf<List<Long>>()

    private val screen = object : CalendarContract.View {
        // Stores the latest strip and selection so later checks use the presenter's own dates.
        override fun showDates(items: List<DateItem>, selectedIndex: Int, animateCenter: Boolean) { strip = items; selected = selectedIndex }
        override fun showVideos(videos: List<HomeVideoUi>) { shown += videos.map { it.videoId } }
        override fun setLoading(loading: Boolean) = Unit
        override fun finishRefresh() = Unit
        override fun showFollowToast(isOn: Boolean) = Unit
        override fun navigateToLogin() = Unit
        override fun showError(message: String) = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
    }

    private val presenter = run {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "recommendDailyUpdate") { method.name }
            synchronized(requests) { requests += (args[0] as String) to (args[1] as String) }
            // The id is the size after the add: the first request gets 1, the second 2.
            ApiResponse(1, null, DailyUpdateDto(todayUpdate = listOf(VideoDto(id = requests.size.toLong(), title = "v"))))
        } as ApiService
        val c = (context as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val feed = HomeFeedRepository(ChannelRepository(api, ServiceProvider(context, Moshi.Builder().build())), UserPrefsStore(context))
        // Binding before attach makes ch1 the channel sent with every request.
        CalendarPresenter(feed, VideoInteractionRepository(api, c.loginStateProvider.get())).apply { bind("ch1") }
    }

    /**
     * Fails after five seconds, with the requests and shown lists in the message.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $requests $shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Uses the formatter that requests use, so expected dates come from the strip rather than the
     * clock.
     */
    private fun day(i: Int) = HomeDateFormats.requestDate.format(strip[i].date)

    @Test
    fun theWeekStripCentresOnTodayAndEachDayIsFetchedOnce() {
        presenter.attach(screen)
        runUntil { shown.lastOrNull() == listOf(1L) }
        assertEquals(7, strip.size)
        // Index 3 is the middle of seven, leaving three days on each side of today.
        assertEquals(3, selected)
        assertEquals(listOf(3), strip.indices.filter { strip[it].isToday })
        // Seven consecutive days.
        strip.zipWithNext().forEach { (a, b) -> assertTrue(b.date.time - a.date.time in 23 * 3_600_000L..25 * 3_600_000L) }

        // Moving to index 2 triggers a fresh fetch, which answers with id 2.
        presenter.selectAdjacent(-1)
        runUntil { shown.lastOrNull() == listOf(2L) }
        assertEquals(2, selected)
        presenter.selectAdjacent(+1)
        // Only one idle and no wait, so the cached list must be shown straight away.
        shadowOf(Looper.getMainLooper()).idle()

        // Just two requests were made, for today and the day before.
        assertEquals(listOf("ch1" to day(3), "ch1" to day(2)), requests)
        assertEquals(3, selected)
        assertEquals(listOf(1L), shown.last())
    }
}
