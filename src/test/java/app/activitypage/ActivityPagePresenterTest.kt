/*
 * Runs ActivityPagePresenter over a real HomeRepository. Its ApiService is a reflection proxy that
 * answers only activityPage, records each requested page id and returns whatever the test's lambda
 * gives. RecordingView counts shown poster lists, network errors and finished refreshes.
 * awaitUntil waits on those counts, since results arrive asynchronously and are delivered on the
 * main looper. One test checks how DTOs map to posters. The other walks the sequence of states: no
 * page id, success, offline while posters show, non-success, then offline again.
 */
package app.activitypage

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.di.ServiceProvider
import app.home3.HomeRepository
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.ActivityPageDto
import com.pelrarix.bwandroidvideo.data.dto.home.ActivityPageImageDto
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageContract
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity channel page: its presenter loads the page's posters through the repository. */
@RunWith(RobolectricTestRunner::class)
class ActivityPagePresenterTest {

    /**
     * Counters only; loading and error text are ignored.
     */
    private class RecordingView : ActivityPageContract.View {
        val shown = mutableListOf<List<ActivityPageImage>>()
        var networkErrors = 0
        var refreshesFinished = 0
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) = Unit
        override fun showImages(images: List<ActivityPageImage>) { shown += images }
        override fun showNetworkError() { networkErrors++ }
        override fun finishRefresh() { refreshesFinished++ }
    }

    /** Answers only activityPage; the requested ids are recorded. */
    private fun presenter(requested: MutableList<Int>, answer: (Int) -> ApiResponse<ActivityPageDto>): ActivityPagePresenter {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "activityPage") { method.name }
            val id = args[0] as Int
            requested += id
            answer(id)
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        // Moshi and the app context are what ServiceProvider needs; only the proxied API is
        // exercised.
        return ActivityPagePresenter(HomeRepository(api, ServiceProvider(context, Moshi.Builder().build())))
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Polls for up to 5 seconds, sleeping 5 ms and idling the main looper each round so posted
        // results reach the view.
        val deadline = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun refreshShowsThePagePostersAndEndsThePull() {
        val requested = mutableListOf<Int>()
        val dto = ActivityPageDto(
            listOf(
                ActivityPageImageDto(" https://img.example/a.jpg ", 750, 300, "video_detail", mapOf("vod_id" to 42)),
                // No URL, and no height: both are dropped, as the row height comes from the ratio.
                ActivityPageImageDto(null, 750, 300, null, null),
                ActivityPageImageDto("https://img.example/b.jpg", 750, 0, null, null),
            ),
        )
        val presenter = presenter(requested) { ApiResponse(1, null, dto) }
        val view = RecordingView()
        presenter.attach(view)
        // The page id set here is the one sent to activityPage.
        presenter.page = 9

        presenter.refresh()
        awaitUntil { view.refreshesFinished == 1 }

        assertEquals(listOf(9), requested)
        // The URL is trimmed, "video_detail" with vod_id 42 becomes VideoDetail(42L), and the two
        // incomplete entries are gone.
        assertEquals(
            listOf(listOf(ActivityPageImage("https://img.example/a.jpg", 750, 300, ChannelAction.VideoDetail(42L)))),
            view.shown,
        )
    }

    @Test
    fun emptyAnswerClearsPostersAndNetworkErrorShowsOnlyWithoutPosters() {
        val requested = mutableListOf<Int>()
        // A mutable lambda, read on every request, so reassigning it changes later answers.
        var answer: () -> ApiResponse<ActivityPageDto> = {
            ApiResponse(1, null, ActivityPageDto(listOf(ActivityPageImageDto("https://img.example/a.jpg", 10, 10, null, null))))
        }
        val presenter = presenter(requested) { answer() }
        val view = RecordingView()
        presenter.attach(view)

        // No page id yet: nothing is requested.
        presenter.loadLatest()
        // loadLatest without a page id returns before any request.
        assertTrue(requested.isEmpty())

        presenter.page = 3
        presenter.loadLatest()
        // A successful answer shows one list with one poster.
        awaitUntil { view.shown.size == 1 }

        // With posters shown, a network failure leaves them and shows no error.
        answer = { throw IOException("offline") }
        presenter.refresh()
        awaitUntil { view.refreshesFinished == 1 }
        // The refresh still finishes, so the pull ends even though nothing is shown.
        assertEquals(0, view.networkErrors)

        // An answer without success empties the page; a later network failure then shows the error.
        answer = { ApiResponse(0, "closed", null) }
        presenter.loadLatest()
        awaitUntil { view.shown.size == 2 }
        // Code 0 with null data shows an empty list instead of keeping the old posters.
        assertEquals(emptyList<ActivityPageImage>(), view.shown[1])

        answer = { throw IOException("offline") }
        presenter.refresh()
        awaitUntil { view.refreshesFinished == 2 }
        // Now that no posters are shown, the same offline failure shows exactly one network error.
        assertEquals(1, view.networkErrors)
    }
}
