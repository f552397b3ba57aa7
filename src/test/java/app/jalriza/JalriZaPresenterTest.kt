/*
 * Drives JalriZaPresenter against a reflective ApiService proxy that serves empty hero, theme and
 * filter data and a fixed two-page list. The test reads back whatever UI state the stub view last
 * rendered. Each list call records its page number in pages, and an optional latch can hold one
 * call open so a test can act while the first page is still in flight. runUntil pumps the
 * Robolectric main looper until a condition holds, so a test must call attach before waiting on
 * any state. The home snapshot DataStore is emptied before and after each test, so no test starts
 * with a stored snapshot.
 */
package app.jalriza

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.JalriZaHomeSnapshotStore
import app.datastore.UserPrefsStore
import app.datastore.jalriZaHomeDataStore
import app.di.ServiceProvider
import app.repository.JalriZaRepository
import app.repository.VideoInteractionRepository
import app.ui.jalriza.JalriZaUiState
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDataDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaPaginationDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemesDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaVideoDto
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The good-film page: first screen loads its list page, later pages are merged without repeats until the last page. */
@RunWith(RobolectricTestRunner::class)
class JalriZaPresenterTest {
    /**
     * The Robolectric application; the presenter setup casts it to Hilt_App, so the test
     * application has to be the Hilt-generated one.
     */
    private val context = RuntimeEnvironment.getApplication()
    /** Pages of the list as the API receives them. */
    private val pages = mutableListOf<Int>()
    /**
     * Last state handed to render, null until the first render; it is written by work run on the
     * main looper and read by runUntil between idles.
     */
    private var state: JalriZaUiState? = null
    /** When set, the next list request waits for it. */
    @Volatile private var listGate: CountDownLatch? = null

    /**
     * Only render is recorded; loading, error, toast and login callbacks are ignored, so these
     * tests never check them.
     */
    private val screen = object : JalriZaContract.View {
        override fun render(state: JalriZaUiState) { this@JalriZaPresenterTest.state = state }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showNetworkError() = Unit
        override fun hideNetworkError() = Unit
        override fun showError(message: String) = Unit
        override fun showFollowToast(followed: Boolean) = Unit
        override fun navigateToLogin() = Unit
    }

    private val presenter = run {
        // Dispatches on method name only; any ApiService method not listed throws with its name,
        // so an unexpected endpoint call fails the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                "jalrizaHero" -> ApiResponse(1, null, JalriZaHeroDataDto())
                "jalrizaThemes" -> ApiResponse(1, null, JalriZaThemesDto())
                "jalrizaFilters" -> ApiResponse(1, null, JalriZaFiltersDto())
                "jalrizaList" -> {
                    // The page number is read as the tenth argument of jalrizaList, so this index
                    // depends on that method's parameter order.
                    val page = args[9] as Int
                    // The proxy may be called off the main thread, so additions are locked; the
                    // second test reads the list under the same lock.
                    synchronized(pages) { pages += page }
                    // The gate is cleared before waiting, so only the first list request after it
                    // is set blocks, and it blocks for at most five seconds.
                    listGate?.let { listGate = null; it.await(5, TimeUnit.SECONDS) }
                    // Page 1 holds 1..3, page 2 repeats 3 and adds 4, and is the last of two.
                    val ids = if (page == 1) listOf(1L, 2L, 3L) else listOf(3L, 4L)
                    // With totalPages 2, page 1 leaves more to load and page 2 is the last.
                    ApiResponse(1, null, JalriZaListDto(ids.map { JalriZaVideoDto(id = it, title = "v$it") }, JalriZaPaginationDto(page = page, totalPages = 2)))
                }
                else -> error(method.name)
            }
        } as ApiService
        // Reaches the test application's singleton component to get the loginStateProvider that
        // VideoInteractionRepository needs.
        val c = (context as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val snapshots = JalriZaHomeSnapshotStore(context)
        // The same snapshots instance is passed both to the repository and to the snapshot
        // repository built around it.
        val repo = JalriZaRepository(api, ServiceProvider(context, Moshi.Builder().build()), UserPrefsStore(context), snapshots, jalriza.HomeSnapshotRepository(snapshots))
        JalriZaPresenter(repo, VideoInteractionRepository(api, c.loginStateProvider.get()))
    }

    /**
     * Fails after five seconds and reports the requested pages and the last state; each round
     * idles the main looper to run posted work, then sleeps 5 ms so background requests can
     * finish.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $pages $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Ids of the last rendered list; throws if nothing has rendered yet.
     */
    private fun ids() = state!!.videos.map { it.id }

    /**
     * Runs both before and after each test; runBlocking waits for the DataStore edit to finish.
     */
    @Before @After
    fun clearSnapshot() = runBlocking { context.jalriZaHomeDataStore.edit { it.clear() }; Unit }

    @Test
    fun laterPagesAreMergedWithoutRepeatsUntilTheLastPage() {
        presenter.attach(screen)
        // Page 1 is shown once the list is non-empty and no longer marked loading.
        runUntil { state?.videos?.isNotEmpty() == true && state?.listLoading == false }
        assertEquals(listOf(1L, 2L, 3L), ids())

        presenter.loadMore()
        // Page 2 returns ids 3 and 4; dropping the repeated 3 leaves four ids, not five.
        runUntil { state?.loadingMore == false && ids().size == 4 }
        assertEquals(listOf(1L, 2L, 3L, 4L), ids())
        // Page 2 of 2 was the last, so no more pages remain.
        assertEquals(false, state!!.hasMore)

        // With no more pages, this call must not request again, so pages stays [1, 2].
        presenter.loadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), pages)
    }

    @Test
    fun aThemePickedWhileTheFirstPageLoadsStillEndsTheLoadingScreen() {
        val gate = CountDownLatch(1)
        listGate = gate
        presenter.attach(screen)
        // Once the page is recorded, the first request is known to be blocked inside the proxy.
        runUntil { synchronized(pages) { pages.isNotEmpty() } }
        // The first screen's page is still on its way; the new theme makes it stale.
        presenter.selectTheme("x")
        // Releases the stale first-screen answer; the theme's own request is not held, because the
        // gate was cleared when the first request took it.
        gate.countDown()
        // Both requests answer page 1, so the ids are 1, 2, 3 either way; the test hinges on
        // listLoading still ending false.
        runUntil { state?.videos?.isNotEmpty() == true && state?.listLoading == false }
        assertEquals(listOf(1L, 2L, 3L), ids())
    }
}
