/*
 * Tests PlaylistSquarePresenter's collect toggle on one preloaded playlist row. Every ApiService
 * call is counted and answered with the same given response. Each presenter is seeded with a
 * loaded state before the view is attached, and the events from that attach are cleared, so each
 * test sees only what toggleCollect causes. The view records the single row as
 * isCollected/collectCount, and it also records errors and login requests.
 */
package app.playlistui

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.repository.VideoApiRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleDto
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.PlaylistItem
import playlist.square.model.PlaylistSquareUiState

@RunWith(RobolectricTestRunner::class)
class PlaylistSquarePresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private var requests = 0
    private val events = mutableListOf<String>()

    private val fakeView = object : PlaylistSquareContract.View {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String) { events += "error:$message" }
        override fun showNetworkError() {}
        override fun hideNetworkError() {}
        override fun render(state: PlaylistSquareUiState) {
            // single() makes the render throw if the state ever holds anything other than exactly
            // one playlist.
            val row = state.playlists.single() as PlaylistItem
            events += "row:${row.isCollected}/${row.collectCount}"
        }
        override fun navigateToLogin() { events += "login" }
        override fun openMyCollection() {}
    }

    private fun presenter(answer: ApiResponse<PlaylistCollectToggleDto>): PlaylistSquarePresenter {
        // The handler ignores the method and its arguments: any call counts as a request and gets
        // answer.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            requests++
            answer
        } as ApiService
        val repo = VideoApiRepository(api, ServiceProvider(context, Moshi.Builder().build()), UserPrefsStore(context))
        return PlaylistSquarePresenter(repo).apply {
            // Row id 7, not collected, with collectCount 3, which is the value the render shows
            // before any toggle.
            state = state.copy(loaded = true, playlists = listOf(PlaylistItem(7L, "t", 2, 3, false, emptyList())))
            attach(fakeView)
            // Drops the render caused by attach, so the expected lists start from the toggle.
            events.clear()
        }
    }

    /**
     * Unlike the other polling helpers, this one gives up silently after 5 seconds, so a missing
     * event fails in the assertions instead.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @After
    fun signOut() = runBlocking<Unit> { context.sessionDataStore.edit { it.clear() } }

    @Test
    fun rejectedToggleShowsTheOptimisticRowThenRollsBackAndReports() {
        runBlocking {
            context.sessionDataStore.edit {
                it[UserPrefsStore(context).loggedInKey] = true
                it[UserPrefsStore(context).userIdKey] = 5L
            }
        }
        val presenter = presenter(ApiResponse(0, "请先登录", null))

        presenter.toggleCollect(7L)
        runUntil { events.any { it.startsWith("error:") } }

        assertEquals(1, requests)
        // Collect count 3 becomes 4 at once, returns to 3 when the code-0 answer arrives, and then
        // the server's message is shown exactly as given.
        assertEquals(listOf("row:true/4", "row:false/3", "error:请先登录"), events)
    }

    @Test
    fun withoutSessionItAsksForLoginAndSendsNothing() {
        // The session is explicitly signed out, so the toggle must stop before any request is
        // made.
        runBlocking { context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = false } }
        val presenter = presenter(ApiResponse(1, null, PlaylistCollectToggleDto(true, 4)))

        presenter.toggleCollect(7L)
        runUntil { "login" in events }

        // requests stays 0, which means the success answer set up for this presenter is never
        // used.
        assertEquals(0, requests)
        assertEquals(listOf("login"), events)
    }
}
