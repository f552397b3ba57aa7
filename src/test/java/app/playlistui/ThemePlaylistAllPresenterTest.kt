/*
 * Tests ThemePlaylistAllPresenter's theme switching with an ApiService proxy that holds the answer
 * for theme 3 on a latch. Attaching loads the themes and then the default theme's first page.
 * While that answer is blocked, the test picks theme 5, waits for its rows, and only then releases
 * theme 3. The view keeps only the last rendered state, so the assertions show whether the late
 * answer for theme 3 overwrote the selection and rows of theme 5.
 */
package app.playlistui

import android.os.Looper
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.repository.VideoApiRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistByThemeDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistTagDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistThemeCardDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistThemesDto
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The theme playlists page: the default theme's first page, and a late answer for a theme no longer picked is dropped. */
@RunWith(RobolectricTestRunner::class)
class ThemePlaylistAllPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /** (theme, page, page size) as the API receives them. */
    private val queries = mutableListOf<List<Any?>>()
    private val releaseDefaultTheme = CountDownLatch(1)
    private var state: ThemePlaylistAllUiState? = null

    private val screen = object : ThemePlaylistAllContract.View {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) = Unit
        override fun render(state: ThemePlaylistAllUiState) { this@ThemePlaylistAllPresenterTest.state = state }
        override fun navigateToLogin() = Unit
    }

    private val presenter = run {
        // playlistThemes returns three tags with default id 3; the tag with an empty name must not
        // appear among the rendered themes.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "playlistThemes" -> ApiResponse(1, null, PlaylistThemesDto(listOf(PlaylistTagDto(3, "Noir"), PlaylistTagDto(5, "Space"), PlaylistTagDto(6, "")), 3))
                "playlistByTheme" -> {
                    val theme = args[0] as Int
                    // The last argument of the suspend call is its coroutine continuation, so it
                    // is dropped. The list is locked because the proxy runs off the main thread.
                    synchronized(queries) { queries += args.dropLast(1) }
                    // Blocks this worker for up to 5 seconds, until the test releases theme 3, so
                    // its answer arrives after theme 5's.
                    if (theme == 3) releaseDefaultTheme.await(5, TimeUnit.SECONDS)
                    // Row ids are the theme times 10, so theme 5 gives row 50 and theme 3 would
                    // give row 30.
                    ApiResponse(1, null, PlaylistByThemeDto(listOf(PlaylistThemeCardDto(id = theme * 10L, title = "t$theme"))))
                }
                else -> error(method.name)
            }
        } as ApiService
        ThemePlaylistAllPresenter(VideoApiRepository(api, ServiceProvider(context, Moshi.Builder().build()), UserPrefsStore(context)))
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            // Fails after 5 seconds and reports the last rendered state.
            check(System.currentTimeMillis() < end) { "timed out: $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aLateAnswerForTheDefaultThemeDoesNotReplaceThePickedThemesRows() {
        presenter.attach(screen)
        // One recorded query means the default theme's page request is now in flight and held.
        runUntil { synchronized(queries) { queries.size == 1 } }
        assertEquals(listOf("Noir", "Space"), state!!.themes.map { it.name })

        presenter.selectTheme(5)
        runUntil { state!!.rows.isNotEmpty() }
        // Released only after theme 5's rows are shown, so theme 3's answer is the late one.
        releaseDefaultTheme.countDown()
        // The sleep lets the released worker finish and post its result before the main looper is
        // idled.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        // Both queries asked for page 1 with page size 10.
        assertEquals(listOf(listOf<Any?>(3, 1, 10), listOf<Any?>(5, 1, 10)), queries)
        assertEquals(5, state!!.selectedThemeId)
        // Only row 50 from theme 5 is present; a 30 here would mean the late answer had replaced
        // it.
        assertEquals(listOf(50L), state!!.rows.map { it.id })
        // The page shows nothing until a state is marked loaded.
        assertTrue(state!!.loaded)
    }
}
