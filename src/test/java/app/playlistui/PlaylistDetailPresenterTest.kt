/*
 * Drives PlaylistDetailPresenter in a Robolectric app with a reflective ApiService proxy that
 * records each called method name and answers by that name. The screen turns each render into
 * "id:followed/count" strings and records each error, so a test can compare the whole event
 * sequence at once. Network work finishes off the main thread, so tests poll with runUntil, which
 * idles the main looper until a condition holds. The session DataStore is cleared after each test
 * so a sign-in written by one test does not carry into the next.
 */
package app.playlistui

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.repository.VideoApiRepository
import app.repository.VideoInteractionRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailHeadDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailMovieDto
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailContract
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
import playlist.PlaylistDetailPage

/** The playlist detail page: loaded once, a row's follow shown at once and undone when the server refuses it. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Method names in call order; this is what proves that a second load does not fetch again.
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()

    private val screen = object : PlaylistDetailContract.View {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) { events += "error:$message" }
        override fun navigateToLogin() { events += "login" }
        // Gives one string per render; the single row with id 4, unfollowed and with count 0,
        // becomes "4:false/0".
        override fun render(page: PlaylistDetailPage) { events += page.items.joinToString(",") { "${it.id}:${it.isFollowed}/${it.followCount}" } }
    }

    private val presenter = run {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name
            // playlistDetail takes the head id from the first argument, so load(9L) gives head 9
            // with one movie: id 4, unfollowed, count 0. videoCollectToggle answers code 0 with
            // message "busy", which the follow test expects to see as "error:busy".
            when (method.name) {
                "playlistDetail" -> ApiResponse(1, null, PlaylistDetailDto(
                    PlaylistDetailHeadDto(id = args[0] as Long, title = "p"),
                    listOf(PlaylistDetailMovieDto(id = 4, title = "a", followCount = 0, isFollowed = false)),
                ))
                "videoCollectToggle" -> ApiResponse<Any>(0, "busy", null)
                else -> error(method.name)
            }
        } as ApiService
        // The application's generated Hilt singleton component supplies the login state provider
        // for the interaction repository.
        val c = (context as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val repo = VideoApiRepository(api, ServiceProvider(context, Moshi.Builder().build()), UserPrefsStore(context))
        PlaylistDetailPresenter(repo, VideoInteractionRepository(api, c.loginStateProvider.get())).apply { attach(screen) }
    }

    /**
     * Each pass idles the main looper and then sleeps 5 ms so background work can post its result.
     * After 5 seconds it fails and reports the events so far.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @After
    fun clearSession() = runBlocking { context.sessionDataStore.edit { it.clear() }; Unit }

    @Test
    fun aHeldPageIsRenderedAgainWithoutRefetching() {
        presenter.load(9L)
        runUntil { events.size == 1 }
        presenter.load(9L)
        // A single idle is enough to see the second render, and any second network call would show
        // up in calls.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("playlistDetail"), calls)
        assertEquals(listOf("4:false/0", "4:false/0"), events)
    }

    @Test
    fun aRefusedFollowIsShownThenUndoneWithTheServerMessage() {
        runBlocking {
            // Writes a signed-in session for user 5 before loading, so the follow below is sent to
            // the server.
            context.sessionDataStore.edit {
                it[UserPrefsStore(context).loggedInKey] = true
                it[UserPrefsStore(context).userIdKey] = 5L
            }
        }
        presenter.load(9L)
        runUntil { events.size == 1 }

        presenter.toggleFollow(4L)
        runUntil { events.any { it.startsWith("error:") } }

        // The expected order is the loaded row, then the row flipped to followed with count 1
        // before the server answers, then the row restored, then the server's message.
        assertEquals(listOf("4:false/0", "4:true/1", "4:false/0", "error:busy"), events)
        assertEquals(listOf("playlistDetail", "videoCollectToggle"), calls)
    }
}
