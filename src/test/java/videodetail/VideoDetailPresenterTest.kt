/*
 * Assembles VideoDetailPresenter from the app's Hilt singleton component plus real repositories.
 * ApiService is answered by the swappable answer function, keyed on the method name. The attached
 * view is a proxy that logs each call's name and arguments into events, and runUntil pumps the
 * main looper until an expected call appears. Each test sets answer before loading, then reads the
 * logged calls through named. They check the page shown and its start source, episode and seek,
 * the failure screens, the follow rollback, the pending episode target and the rating flow.
 */
package videodetail

import android.os.Looper
import app.datastore.JsonPrefsReader
import app.datastore.PreviewLayoutStore
import app.datastore.UserPrefsStore
import app.detail.DetailLayoutRepository
import app.detail.LayoutDebugOverride
import app.detail.LayoutRepository
import app.di.ServiceProvider
import app.repository.PageRepository
import app.repository.VideoInteractionRepository
import app.videodetail.action.ButtonStyle
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoActionState
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHistoryDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailContract
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import login.LoginStateProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import app.datastore.sessionDataStore
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detail page presenter as ActivityCImpl builds it, over a fake server: page load and start point, pending episode target, load failures, follow and rating rollback. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The default answer throws with the method name, so any request a test did not plan for
     * fails.
     */
    private var answer: (String) -> Any? = { error(it) }

    /**
     * There is one play source whose url holds two episodes, E1 and E2. Both history numbers
     * exceed one source and two episodes, so the start is clamped to source 0, episode 1. isUp 1
     * and upCount 4 give the follow state after load.
     */
    private val detail = VideoDetailApiData(
        vodInfo = VodInfoDto(vodId = 5, vodName = "T", vodUrlWithPlayer = listOf(PlaySourceDto(name = "A", code = "a", url = "E1\$https://v.test/1.m3u8#E2\$https://v.test/2.m3u8"))),
        vodHistory = VodHistoryDto(nid = 9, sid = 3),
        isUp = 1, upCount = 4,
    )

    /**
     * Built on first use. The proxy reads answer at call time, so a test can swap it between
     * loads.
     */
    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            answer(method.name)
        } as ApiService
        val c = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val remoteLayouts = DetailLayoutRepository(api, provider)
        val layouts = LayoutRepository(remoteLayouts, JsonPrefsReader(context), LayoutDebugOverride(PreviewLayoutStore(context), provider, remoteLayouts))
        val cache = c.videoDetailMemoryCacheProvider.get()
        val titles = c.titleDetailRepositoryProvider.get()
        val pages = PageRepository(provider, api, cache, titles, PreviewLayoutStore(context), layouts)
        val prefs = UserPrefsStore(context)
        VideoDetailPresenter(
            pages, c.watchHistoryRepositoryProvider.get(), VideoInteractionRepository(api, LoginStateProviderImpl(prefs)), cache,
            c.externalSourceProvider.get(), c.titleResolverProvider.get(), titles, c.titleSearchRepositoryProvider.get(),
        ).apply {
            // The view proxy logs each call with its arguments. A call without arguments is logged
            // with an empty list, and every call returns null.
            attachedView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoDetailContract.View::class.java)) { _, method, args ->
                events += method.name to args.orEmpty().toList()
                null
            } as VideoDetailContract.View
        }
    }

    /**
     * Polls for up to five seconds, idling the main looper and sleeping between checks, because
     * the presenter's results arrive asynchronously.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Returns the argument lists of every logged call with that name, in call order.
     */
    private fun named(name: String) = events.filter { it.first == name }.map { it.second }

    @Test
    fun loadedPageStartsAtTheServerHistoryClampedToTheSources() {
        // Only videoDetail succeeds. Every other request fails with IOException, so the page must
        // show without those requests.
        answer = { name -> if (name == "videoDetail") ApiResponse(1, null, detail) else throw IOException("offline") }

        presenter.load(5, useCache = false)
        runUntil { named("showDetail").isNotEmpty() }

        val (data, source, episode, seek) = named("showDetail").single()
        assertEquals("T", (data as VideoDetailPageData).info.title)
        assertEquals(listOf<Any?>(0, 1, 0L), listOf(source, episode, seek))
        // After the load, the presenter reports followed as true with a count of 4.
        assertEquals(true to 4, presenter.followed to presenter.followCount)
        // Without a search engine the layout loses its search action.
        val layout = named("applyDetailLayout").single().single() as DetailLayout
        val buttons = layout.modules.filterIsInstance<DetailModule.ActionBar>().flatMap { it.buttons }.map { it.action }
        assertTrue(DetailActionKey.FOLLOW in buttons)
        assertFalse(DetailActionKey.SEARCH in buttons)
    }

    @Test
    fun failedLoadShowsTheNetworkScreenOrTheServerMessage() {
        answer = { throw IOException("offline") }
        presenter.load(5, useCache = false)
        runUntil { named("showDetailNetworkError").isNotEmpty() }

        answer = { ApiResponse<Any>(0, "已下架", null) }
        presenter.load(5, useCache = false)
        runUntil { named("showError").isNotEmpty() }

        // The IOException gives the network screen once. The failure code shows its message
        // instead. Neither load shows a page.
        assertEquals(1, named("showDetailNetworkError").size)
        assertEquals(listOf(listOf<Any?>("已下架")), named("showError"))
        assertEquals(0, named("showDetail").size)
    }

    @Test
    fun rejectedFollowPostsTheCollectToggleThenRestoresTheCount() {
        val posted = mutableListOf<String>()
        // Every request except videoDetail is logged by name and refused with code 0 and a
        // message.
        answer = { name -> if (name == "videoDetail") ApiResponse(1, null, detail) else { posted += name; ApiResponse<Any>(0, "稍后再试", null) } }
        presenter.load(5, useCache = false)
        runUntil { named("showDetail").isNotEmpty() }
        // Drops the load's events and requests, so only the effects of the follow click are
        // checked.
        events.clear()
        posted.clear()

        // Follow is the collect flag (what My collection lists), not the up flag the detail holds as 4.
        presenter.onActionClick(ButtonStyle.FOLLOW)
        runUntil { named("showError").isNotEmpty() }

        assertEquals(listOf("videoCollectToggle"), posted)
        // The first state is the optimistic update and the second is the rollback after the
        // refusal. The first and last fields go to true and 1, then back to false and 0, while the
        // other two stay the same.
        assertEquals(
            listOf(VideoActionState(true, true, 4, 1), VideoActionState(false, true, 4, 0)),
            named("showInteractionState").map { it.single() },
        )
        assertEquals(listOf(listOf<Any?>("稍后再试")), named("showError"))
    }

    /**
     * Runs before and after every test. It clears the session, including the loggedIn flag that
     * the rating test sets.
     */
    @Before @After
    fun clearSession() = runBlocking { context.sessionDataStore.edit { it.clear() }; Unit }

    @Test
    fun pendingEpisodeTargetOfThisVideoOverridesTheHistoryOnce() {
        answer = { name -> if (name == "videoDetail") ApiResponse(1, null, detail) else throw IOException("offline") }
        // Another video's target is neither used nor consumed.
        presenter.pendingTarget = 6 to VideoEpisodeTarget(0, "", "")
        presenter.load(5, useCache = false)
        runUntil { named("showDetail").isNotEmpty() }
        // The load leaves the other video's target in place.
        assertEquals(6, presenter.pendingTarget?.first)

        // The episode name wins over the index.
        presenter.pendingTarget = 5 to VideoEpisodeTarget(7, "E1", "a")
        presenter.load(5, useCache = false)
        // Waits for a second showDetail, because the first one came from the earlier load.
        runUntil { named("showDetail").size == 2 }

        assertEquals(listOf<Any?>(0, 1, 0L), named("showDetail")[0].drop(1))
        // Index 7 is ignored. E1 is the first episode, so the start is source 0, episode 0, seek
        // 0, and the target is consumed.
        assertEquals(listOf<Any?>(0, 0, 0L), named("showDetail")[1].drop(1))
        assertNull(presenter.pendingTarget)
    }

    @Test
    fun ratingLoggedOutOpensLoginAndARefusalRestoresThePreviousStars() {
        answer = { name -> when (name) {
            "videoDetail" -> ApiResponse(1, null, detail)
            "vodRating" -> ApiResponse<Any>(0, "评分失败", null)
            else -> throw IOException("offline")
        } }
        presenter.load(5, useCache = false)
        runUntil { named("showDetail").isNotEmpty() }
        // The rating loaded with the page, kept so the rollback can be compared against it.
        val before = presenter.ratingState
        events.clear()

        // Sets 4 stars locally as the optimistic state, then calls updateRating with the previous
        // state and the current loadSeq.
        presenter.ratingState = before.copy(myStars = 4)
        // updateRating suspends, so it is launched in the presenter's own scope.
        presenter.scope.launch { presenter.updateRating(presenter.loadSeq, before, 5, 4, null) }
        runUntil { named("navigateToLogin").isNotEmpty() }
        // While logged out, the login screen opens and the previous rating is shown again.
        assertEquals(listOf<Any?>(before), named("showRatingState").map { it.single() })

        // Writing loggedInKey into the session data store logs the user in for the second attempt.
        runBlocking { context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = true } }
        events.clear()
        presenter.ratingState = before.copy(myStars = 4)
        presenter.scope.launch { presenter.updateRating(presenter.loadSeq, before, 5, 4, null) }
        runUntil { named("showError").isNotEmpty() }
        // The refused rating restores the saved state and shows the server message, without
        // opening the login screen.
        assertEquals(before, presenter.ratingState)
        assertEquals(listOf(listOf<Any?>("评分失败")), named("showError"))
        assertTrue(named("navigateToLogin").isEmpty())
    }
}
