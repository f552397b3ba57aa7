/*
 * Builds the presenter with the same wiring the app uses, but with two proxies. The API proxy
 * records each method name and delegates to the `answer` lambda, which each test can swap. The
 * view proxy turns showItems, replaceTail and updateItemInteraction into strings in `events`.
 * Tests call presenter methods, then pump the main looper until the expected events arrive. The
 * logged-in flag lives in the session DataStore and is cleared after each test.
 */
package app.tellato

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.di.ServiceProvider
import app.repository.TellaToRepository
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
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import login.LoginStateProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules of the feed presenter: the cached first page and how a fresh page joins the played list, follow rollback, comment counts. */
@RunWith(RobolectricTestRunner::class)
class TellaToRecommendPresenterRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * By default every API call throws with its name, so a test that sets no answer fails on any
     * request.
     */
    private var answer: (String, Array<Any?>) -> Any? = { name, _ -> error(name) }
    /**
     * The repository and the assertions share this one cache, so a test can seed it and read it
     * back.
     */
    private val cache = TellaToRecommendCache(context)

    private val presenter by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name
            answer(method.name, args)
        } as ApiService
        val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val prefs = UserPrefsStore(context)
        val repo = TellaToRepository(api, provider, prefs, VideoInteractionRepository(api, LoginStateProviderImpl(prefs)), cache)
        val feed = EpisodeFeedUseCase(component.detailFeedArgsBindingProvider.get(), TellaToFeedRepository(api, provider, context), component.playbackHistoryRepositoryProvider.get())
        TellaToRecommendPresenter(
            repo, feed, component.defaultVideoParseService(), component.defaultEpisodeTicketResolverProvider.get(),
            component.playFailureReporterProvider.get(), WatchBatchSender(WatchEventRepository(context, api)), context,
        ).apply {
            // Event formats are "show:[ids]", "tail:startIndex:[ids]" and
            // "item:index:followed/collectCount/commentCount".
            attach(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TellaToRecommendContract.View::class.java)) { _, method, args ->
                when (method.name) {
                    "showItems" -> events += "show:" + (args[0] as List<*>).map { (it as TellaToItem).id }
                    "replaceTail" -> events += "tail:${args[0]}:" + (args[1] as List<*>).map { (it as TellaToItem).id }
                    "updateItemInteraction" -> (args[1] as TellaToItem).let { events += "item:${args[0]}:${it.isFollowed}/${it.collectCount}/${it.commentCount}" }
                }
                // Every view method gets null, which is only valid for methods that return
                // nothing.
                null
            } as TellaToRecommendContract.View)
        }
    }

    /**
     * A page carries only vod ids, with cursor "10" and hasMore true.
     */
    private fun page(vararg ids: Long) = TellaToRecommendDto(items = ids.map { TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = it)) }, nextCursor = "10", hasMore = true)

    /**
     * seriesId defaults to the item id, so each item is its own series unless a series is given.
     */
    private fun item(id: Long, series: Long = id, collect: Int = 0) = TellaToItem(
        id = id, seriesId = series, categoryId = 0, playFrom = "", playUrl = "https://v/$id.m3u8", posterUrl = "", seriesTitle = "",
        episodeText = "", synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(),
        likeCount = 0, commentCount = 0, shareCount = 0, isLiked = false, isFollowed = false, collectCount = collect,
    )

    /**
     * Idles the main looper and sleeps 5 ms per round until the condition holds or 5 s pass; it
     * does not fail on timeout, so the assertions that follow catch a stall.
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
    fun cachedFirstPageShowsBeforeTheFreshOneReplacesWhatFollowsThePlayingItem() {
        runBlocking {
            // Logged in, so the recommend load is not sent to login.
            context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = true }
            cache.save(page(1, 2, 3))
        }
        // Every API call returns the same fresh page, which reorders the cached items and adds 4
        // and 5.
        answer = { _, _ -> page(2, 4, 1, 5) }

        // refresh = false lets the cached page be shown first.
        presenter.loadInitial(refresh = false)
        runUntil { events.size == 2 && !presenter.loadState.loading }

        // The cached page starts at item 0 (playing), so 1 stays and the fresh page follows without it.
        assertEquals(listOf("show:[1, 2, 3]", "tail:1:[2, 4, 5]"), events)
        // The played prefix [1] plus the fresh page without 1 gives [1, 2, 4, 5].
        assertEquals(listOf(1L, 2L, 4L, 5L), presenter.items.map { it.id })
        // The fresh first page is the new cache.
        assertEquals(listOf(2L, 4L, 1L, 5L), runBlocking { cache.loadRecommend()!!.items.map { it.vodInfo.vodId } })
    }

    @Test
    fun freshItemsKeepThePlayedPrefixAndAnIndexPastTheEndKeepsAll() {
        presenter.items += listOf(item(1), item(2), item(3))
        // An index past the end of three items.
        presenter.currentIndex = 7

        // Item 3 is already in the kept prefix, so only 9 is appended, at start index 3.
        presenter.mergeFreshItems(listOf(item(3), item(9)))

        assertEquals(listOf(1L, 2L, 3L, 9L), presenter.items.map { it.id })
        assertEquals(listOf("tail:3:[9]"), events)
    }

    @Test
    fun followOutsideEpisodeModeKeepsTheCollectCountAndARejectedOneIsRestored() {
        runBlocking { context.sessionDataStore.edit { it[UserPrefsStore(context).loggedInKey] = true } }
        // Code 0 with a message is treated as a rejection.
        answer = { _, _ -> ApiResponse<Any>(0, "busy", null) }
        presenter.items += item(5, collect = 2)

        // The follow is shown at once as true, then restored to false after the rejection; the
        // collect count stays 2 in both.
        presenter.onFollowClicked(0)
        runUntil { events.size == 2 }

        assertEquals(listOf("item:0:true/2/0", "item:0:false/2/0"), events)
        // Exactly one request, the collect toggle.
        assertEquals(listOf("videoCollectToggle"), calls)
    }

    @Test
    fun commentCountReachesEveryEpisodeOfTheSeriesThatDiffers() {
        // Series 8 sits at indices 0 and 2; index 1 is series 9.
        presenter.items += listOf(item(1, series = 8), item(2, series = 9), item(3, series = 8))

        presenter.updateCommentCount(8, 4)
        // The second call with the same count emits nothing, because the items already show 4.
        presenter.updateCommentCount(8, 4)

        // Only the series 8 items change; index 1 is untouched.
        assertEquals(listOf("item:0:false/0/4", "item:2:false/0/4"), events)
    }
}
