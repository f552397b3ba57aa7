/*
 * Runs MessageListPresenter against a real DefaultRepository whose ApiService is a reflection
 * proxy. messageBroadcast takes its answers from a queue of prepared pages, messageMarkRead always
 * acknowledges, and both calls and some view callbacks are logged as strings in calls. The
 * repository answers in the background, so settle drives the Robolectric main looper until the
 * expected log entries or items appear. The tests check that pages append in server order, that no
 * request follows a page without more, that the read mark is sent once and only when signed in,
 * and the exact order of view calls after a failed first page.
 */
package messageui

import android.os.Looper
import app.common.state.LoadState
import app.di.ServiceProvider
import app.repository.DefaultRepository
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastItemDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastPageDto
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListContract
import com.squareup.moshi.Moshi
import flow.continuation.LoginState
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A message list page: first page on start, further pages on scroll, read mark once when signed in. */
@RunWith(RobolectricTestRunner::class)
class MessageListPresenterTest {
    /**
     * One log for API calls and view callbacks together, so the failure case can assert their
     * exact interleaving.
     */
    private val calls = mutableListOf<String>()
    private var broadcasts: List<BroadcastMessageItem> = emptyList()
    /**
     * Each messageBroadcast call takes one response from the queue. A request beyond what a test
     * queued finds it empty, removeFirst throws, and the test fails.
     */
    private var pages = ArrayDeque<ApiResponse<MessageBroadcastPageDto>>()

    /**
     * The page entry records the first two arguments, which are the bound key and the page number,
     * as in "page system 1". Any other API method reaches error() and fails the test.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        when (method.name) {
            "messageBroadcast" -> { calls += "page ${args[0]} ${args[1]}"; pages.removeFirst() }
            "messageMarkRead" -> { calls += "markRead"; ApiResponse(1, null, ApiAckDto(true)) }
            else -> error(method.name)
        }
    } as ApiService
    private val context = RuntimeEnvironment.getApplication()
    private val repo = DefaultRepository(api, ServiceProvider(context, Moshi.Builder().build()))

    /**
     * Only the callbacks the tests assert on record anything; the rest are left empty.
     */
    private val listView = object : MessageListContract.View {
        override fun showLoading() {}
        override fun hideLoading() { calls += "hideLoading" }
        override fun renderInteractions(items: List<InteractionMessageItem>) {}
        override fun renderBroadcasts(items: List<BroadcastMessageItem>) { broadcasts = items }
        override fun renderLoadMoreState(state: LoadState) {}
        override fun showEmpty(show: Boolean) { calls += "empty $show" }
        override fun openBroadcastDetail(item: BroadcastMessageItem) {}
        override fun routeInteraction(item: InteractionMessageItem) {}
        override fun showError(message: String) { calls += "error" }
    }

    /**
     * Login is answered with the fixed signedIn value. bind uses the key "system", which is why it
     * shows up as the first argument of every page request.
     */
    private fun presenter(signedIn: Boolean) = MessageListPresenter(repo, object : LoginState {
        override suspend fun isLoggedIn() = signedIn
        override suspend fun checkLogin() = signedIn
    }).apply { attach(listView); bind("system", MessageEntryType.BROADCAST) }

    /**
     * Each id becomes an item titled "t" followed by the id, and the page number and hasMore are
     * passed through as given.
     */
    private fun page(page: Int, hasMore: Boolean, vararg ids: Long) =
        ApiResponse(1, null, MessageBroadcastPageDto(ids.map { MessageBroadcastItemDto(id = it, title = "t$it") }, page = page, hasMore = hasMore))

    /** Runs the main looper until the repository's background calls have come back. */
    private fun settle(until: () -> Boolean) {
        // Stops after 5 s even if until never turns true. The final idle runs main-thread work
        // that was posted after the condition became true.
        val end = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pagesAppendInServerOrderAndStopWhenNoMore() {
        pages += page(1, true, 1, 2); pages += page(2, false, 3)
        val presenter = presenter(signedIn = true)

        presenter.start()
        // Waits for both the end of the first page load and the read mark, since the two may
        // finish in either order.
        settle { "hideLoading" in calls && "markRead" in calls }
        presenter.loadMore()
        settle { broadcasts.size == 3 }
        // The last page had hasMore false, so this call should send nothing. A single idle is
        // enough, and the page list asserted below then holds only two requests.
        presenter.loadMore()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1L, 2L, 3L), broadcasts.map { it.id })
        assertEquals(listOf("page system 1", "page system 2"), calls.filter { it.startsWith("page") })
        // Two pages were loaded, yet the read mark went out once.
        assertEquals(1, calls.count { it == "markRead" })
    }

    @Test
    fun failedFirstPageShowsErrorAndEmptyAndSignedOutSkipsTheReadMark() {
        // Result code 0 with message "down" and no data is the failed answer for the first page.
        pages += ApiResponse(0, "down", null)
        presenter(signedIn = false).start()
        settle { "hideLoading" in calls }

        // The exact order is the request, the error, the empty state, then hideLoading. There is
        // no markRead because the user is signed out.
        assertEquals(listOf("page system 1", "error", "empty true", "hideLoading"), calls)
    }
}
