/*
 * Runs ComingSoonPresenter against a real ContentRepository whose ApiService is a dynamic proxy.
 * The proxy answers with categories 11 and 22, logs each page request to requested, and returns
 * one video per page whose id is type times ten plus page. A fake ComingSoonContract.View records
 * the selected tab, the shown ids and whether login was asked for. Results arrive asynchronously,
 * so runUntil keeps idling the main Looper until a condition holds or five seconds pass. The tests
 * cover the opening tab, paging to the last page, per-tab lists kept across switches, refresh, and
 * a late page that arrives after its tab was left.
 */
package app.comingsoon2

import android.os.Looper
import app.comingsoon.Category
import app.comingsoon.VideoItem2
import app.common.state.LoadState
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import app.di.ServiceProvider
import app.repository.ContentRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationByTypeDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationTypeItemDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationTypesDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationVideoItemDto
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coming-soon screen: category tabs, each with its own paged list that is kept when switching tabs. */
@RunWith(RobolectricTestRunner::class)
class ComingSoonPresenterTest {
    /** Requested (type, page) pairs; type 11 has one page, type 22 two. */
    private val requested = mutableListOf<Pair<Int, Int>>()
    /**
     * Stays -1 until the view is told which tab is selected.
     */
    private var selected = -1
    private var shown: List<Long> = emptyList()
    private var loginAsked = false
    /** When set, page 2 of type 22 waits for it before it is answered. */
    private var pageTwoGate: java.util.concurrent.CountDownLatch? = null

    /**
     * Only the selected tab, the shown ids and the login request are recorded; the other view
     * calls do nothing.
     */
    private val view = object : ComingSoonContract.View {
        override fun showCategories(categories: List<Category>, selectedIndex: Int) { selected = selectedIndex }
        override fun showVideos(videos: List<VideoItem2>, keepScrollPosition: Boolean) { shown = videos.map { it.id } }
        override fun setLoading(loading: Boolean) = Unit
        override fun renderLoadMoreState(state: LoadState) = Unit
        override fun finishRefresh() = Unit
        override fun navigateToLogin() { loginAsked = true }
        override fun showReserveToast(reserved: Boolean) = Unit
        override fun showReserveFailed() = Unit
    }

    private fun presenter(): ComingSoonPresenter {
        // Any ApiService method other than the three handled throws, so an unexpected request
        // fails the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "reservationTypes" -> ApiResponse(1, null, ReservationTypesDto(listOf(ReservationTypeItemDto(11, "Movies"), ReservationTypeItemDto(22, "Series"))))
                "reservationByType" -> {
                    // The category type and the page number are read by position from the call's
                    // arguments.
                    val type = args[0] as Int
                    val page = args[1] as Int
                    requested += type to page
                    // Blocks this answer until the test counts the latch down, giving up after
                    // five seconds.
                    if (type == 22 && page == 2) pageTwoGate?.await(5, java.util.concurrent.TimeUnit.SECONDS)
                    // The id encodes the request: type 22 page 2 gives 222, and type 11 page 1
                    // gives 111.
                    val id = type * 10L + page
                    // The last pagination value is 2 for type 22 and 1 otherwise, which matches
                    // the page counts noted on requested.
                    ApiResponse(1, null, ReservationByTypeDto(listOf(ReservationVideoItemDto(id = id, title = "v$id")), ReservationPaginationDto(page, 20, 0, if (type == 22) 2 else 1)))
                }
                "reservationToggle" -> { requested += -1 to (args[0] as com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleRequest).videoId; error(method.name) }
                else -> error(method.name)
            }
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        return ComingSoonPresenter(ContentRepository(ServiceProvider(context, Moshi.Builder().build()), api, UserPrefsStore(context)))
    }

    /**
     * Each pass runs the work queued on the main Looper and then sleeps 5 ms so background calls
     * can finish. On timeout it fails with the request log.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $requested" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theListsReserveButtonAndCategoryTabsReachThePresenter() {
        // Logged out: a session another test stored in the shared DataStore is cleared first.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        // get() returns the activity without running its lifecycle, so the test can install its
        // own attached presenter.
        val activity = org.robolectric.Robolectric.buildActivity(com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity::class.java).get()
        activity.presenter = presenter().also { it.attach(view) }
        runUntil { shown.isNotEmpty() }
        // Id 111 is the single video on type 11's first page.
        val item = VideoItem2(111L, "v111", "", "", "", "", false, false, "0", "")
        // The list hands its reserve handler (ComingSoonInitializer's kind 4) the tapped item;
        // logged out, the reserve asks for login and sends nothing.
        ComingSoonActionHandler(activity, 4)(item)
        runUntil { loginAsked }
        // Only reservationToggle logs a -1 entry, so a count of zero means no reserve request was
        // sent.
        assertEquals(0, requested.count { it.first == -1 })
        // The tab list hands its handler (kind 0) the tapped tab's name.
        activity.tabAdapter.items = listOf("Movies", "Series")
        ComingSoonActionHandler(activity, 0)("Series")
        // Tapping Series by name loads type 22 from page 1.
        runUntil { requested.last() == (22 to 1) }
    }

    @Test
    fun opensOnTheRequestedCategoryAndPagesThroughIt() {
        val presenter = presenter()
        // Binding 22 before attach makes the first load use type 22, and the tab reported is its
        // index, 1.
        presenter.bind(22)
        presenter.attach(view)
        runUntil { shown.isNotEmpty() }

        assertEquals(1, selected)
        assertEquals(listOf(22 to 1), requested)
        assertEquals(listOf(221L), shown)

        // Page 2 is appended to the page already shown.
        presenter.loadMore()
        runUntil { shown.size == 2 }
        assertEquals(22 to 2, requested.last())
        assertEquals(listOf(221L, 222L), shown)
        // Page 2 of 2 was the last: nothing more is asked for.
        presenter.loadMore()
        // No condition is awaited here. One idle is enough to run any queued request, and the log
        // must still hold two entries.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, requested.size)
    }

    @Test
    fun switchingBackToATabRestoresItsListWithoutARequest() {
        val presenter = presenter()
        presenter.attach(view)
        runUntil { shown.isNotEmpty() }
        assertEquals(listOf(111L), shown)

        presenter.selectCategory(1)
        runUntil { shown == listOf(221L) }
        presenter.loadMore()
        runUntil { shown.size == 2 }

        // Moving one tab left shows type 11's kept list at once, with no request and no idling
        // needed.
        presenter.selectAdjacent(-1)
        assertEquals(listOf(111L), shown)
        presenter.selectCategory(1)
        // Series comes back with both of its loaded pages.
        assertEquals(listOf(221L, 222L), shown)
        assertEquals(listOf(11 to 1, 22 to 1, 22 to 2), requested)

        // A pull to refresh drops the kept lists and asks again.
        presenter.refresh()
        // Refresh fetches only the current tab, Series, starting again from page 1.
        runUntil { requested.size == 4 }
        assertEquals(22 to 1, requested.last())
    }

    @Test
    fun aPageStillLoadingForTheLeftTabIsNotAddedToTheNextOne() {
        val gate = java.util.concurrent.CountDownLatch(1)
        pageTwoGate = gate
        val presenter = presenter()
        presenter.attach(view)
        runUntil { shown.isNotEmpty() }
        presenter.selectCategory(1)
        runUntil { shown == listOf(221L) }
        presenter.loadMore()
        // Waits until the page-2 request has started and is blocked on the gate.
        runUntil { requested.last() == (22 to 2) }

        // The user goes back to the first tab while Series' page 2 is still on its way.
        presenter.selectAdjacent(-1)
        assertEquals(listOf(111L), shown)
        gate.countDown()
        // There is no condition to wait on, so the loop idles 40 times with 5 ms sleeps, at least
        // 200 ms in all, to give the late page time to land.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The late Series page is dropped instead of being appended to the Movies list.
        assertEquals(listOf(111L), shown)
    }
}
