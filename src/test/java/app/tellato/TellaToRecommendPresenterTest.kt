/*
 * Builds the presenter with the same wiring the app uses, over a fake server. A view proxy,
 * created once and attached, records login, replaceTail and interaction events. The API proxy
 * records each call as its method name paired with its first argument. Tests set the logged-in
 * flag, call presenter methods and pump the main looper until the expected events or calls appear.
 */
package app.tellato

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.repository.TellaToRepository
import app.repository.TellaToRequestDto
import app.repository.VideoInteractionRepository
import app.tellato.detail.EpisodeFeedUseCase
import app.tellato.detail.TellaToFeedRepository
import app.tellato.detail.WatchEventRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.CollectToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import login.LoginStateProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-video feed presenter as FragmentCImpl builds it, over a fake server: login gate, paging, likes, episode mode. */
@RunWith(RobolectricTestRunner::class)
class TellaToRecommendPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Pairs of method name and first argument let the tests read cursors and request bodies.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()
    private val events = mutableListOf<String>()
    private var answer: (String, Array<Any?>) -> Any? = { name, _ -> error(name) }

    /**
     * Interaction events read "item:index:liked/likeCount/followed".
     */
    private val fakeView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TellaToRecommendContract.View::class.java)) { _, method, args ->
        when (method.name) {
            "navigateToLogin" -> events += "login"
            "replaceTail" -> events += "tail:${args[0]}:" + (args[1] as List<*>).map { (it as TellaToItem).id }
            "updateItemInteraction" -> (args[1] as TellaToItem).let { events += "item:${args[0]}:${it.isLiked}/${it.likeCount}/${it.isFollowed}" }
        }
        // Every view method gets null, which is only valid for methods that return nothing.
        null
    } as TellaToRecommendContract.View

    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name to args.first()
            answer(method.name, args)
        } as ApiService
        val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val prefs = UserPrefsStore(context)
        val repo = TellaToRepository(api, provider, prefs, VideoInteractionRepository(api, LoginStateProviderImpl(prefs)), TellaToRecommendCache(context))
        val feed = EpisodeFeedUseCase(component.detailFeedArgsBindingProvider.get(), TellaToFeedRepository(api, provider, context), component.playbackHistoryRepositoryProvider.get())
        TellaToRecommendPresenter(
            repo, feed, component.defaultVideoParseService(), component.defaultEpisodeTicketResolverProvider.get(),
            component.playFailureReporterProvider.get(), WatchBatchSender(WatchEventRepository(context, api)), context,
        ).apply { attach(fakeView) }
    }

    /**
     * Every item has likeCount 3; an empty cursor is passed for a last page.
     */
    private fun page(vararg ids: Long, cursor: String = "20") =
        TellaToRecommendDto(items = ids.map { TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = it), likeCount = 3) }, nextCursor = cursor, hasMore = true)

    /**
     * likeCount 3, so a like shows 4.
     */
    private fun item(id: Long, series: Long) = TellaToItem(
        id = id, seriesId = series, categoryId = 0, playFrom = "", playUrl = "https://v/$id.m3u8", posterUrl = "", seriesTitle = "",
        episodeText = "", synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(),
        likeCount = 3, commentCount = 0, shareCount = 0, isLiked = false, isFollowed = false,
    )

    /**
     * Writes the logged-in flag; false is used to test the login gate.
     */
    private fun logIn(on: Boolean = true) = runBlocking {
        context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = on }
    }

    /**
     * Idles the main looper and sleeps 5 ms per round until the condition holds or 5 s pass; a
     * stall shows up in the assertions that follow.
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
    fun loggedOutRecommendLoadSendsToLoginAndFetchesNothing() {
        logIn(false)
        presenter.loadInitial(refresh = true)
        runUntil { !presenter.loadState.loading }

        // Only the login navigation happens: no items and no request.
        assertEquals(listOf("login"), events)
        assertTrue(calls.isEmpty())
    }

    @Test
    fun firstPageFillsTheFeedAndTheNextPageGoesOnWithTheCursor() {
        logIn()
        // The first request (cursor 0) gets items 1 and 2 with next cursor "20"; any later request
        // gets item 3 and an empty cursor.
        answer = { _, args -> if ((args[0] as TellaToRequestDto).cursor == 0L) page(1, 2) else page(3, cursor = "") }

        presenter.loadInitial(refresh = true)
        runUntil { events.isNotEmpty() && !presenter.loadState.loading }
        presenter.loadMoreIfNeeded()
        runUntil { events.size == 2 }

        // The second request carries the "20" from the first page as its cursor.
        assertEquals(listOf(0L, 20L), calls.map { (it.second as TellaToRequestDto).cursor })
        // The first page fills from index 0; the next page goes on at index 2, after the two items
        // already there.
        assertEquals(listOf("tail:0:[1, 2]", "tail:2:[3]"), events)
        assertEquals(3, presenter.items.size)
    }

    @Test
    fun rejectedLikeIsShownAtOnceThenRolledBack() {
        logIn()
        // Code 0 with a message is treated as a rejection.
        answer = { _, _ -> ApiResponse<Any>(0, "busy", null) }
        // Item 70 003 belongs to series 7.
        presenter.items += item(70_003, 7)

        presenter.onLikeClicked(0)
        runUntil { events.size == 2 }

        // The like is shown at once (true, 3 + 1 = 4), then rolled back to false and 3.
        assertEquals(listOf("item:0:true/4/false", "item:0:false/3/false"), events)
        // The like names the series, not the episode item's own id.
        assertEquals(7, (calls.single().second as VideoCollectToggleRequest).videoId)
    }

    @Test
    fun episodeModeResumesAfterTheLastEpisodeAndSharesSeriesState() {
        // The series request returns a page with vod 42 and an empty cursor; every other call gets
        // a collect toggle response.
        answer = { name, _ ->
            if (name == "tellaToSeries") ApiResponse(1, null, page(42, cursor = "")) else ApiResponse(1, null, CollectToggleResponseDto(1, 5))
        }
        logIn()
        // Episode mode, anchored at vod 42, episode 1.
        presenter.startAnchor = EpisodeFeedBinding(vodId = 42, startEpisode = 1)
        // Items 0 and 2 are episodes of series 42; item 1 is series 43.
        presenter.items += listOf(item(420_007, 42), item(430_001, 43), item(420_008, 42))
        presenter.loadState.cursor = "c"

        presenter.onFollowClicked(0)
        // Waits until the toggle request is sent, so that calls[1] is the paging request.
        runUntil { calls.isNotEmpty() }
        presenter.loadMoreIfNeeded()
        runUntil { calls.size == 2 && !presenter.loadState.loading }

        // Following the item at index 0 also marks index 2, which is the same series.
        assertEquals(listOf("item:0:false/3/true", "item:2:false/3/true"), events.take(2))
        // In episode mode the next page is fetched from the series endpoint, called with the vod
        // id 42.
        assertEquals("tellaToSeries" to 42L, calls[1])
        // The next page starts after episode 8 of the last item.
        assertEquals(420_009L, presenter.items.last().id)
        // The series 43 item keeps its own follow state.
        assertFalse(presenter.items[1].isFollowed)
    }
}
