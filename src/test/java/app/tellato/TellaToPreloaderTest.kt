/*
 * Builds TellaToRecommendPresenter from the app's generated Hilt singleton component, with an API
 * proxy that fails on every call. Each test fills `items` directly, calls onItemActivated, and
 * inspects the preload scheduler's activeJobs and pendingQueue. The kernel comes from
 * PlayerFactory's play manager, and the Exo switch is read from shared preferences. Both settings
 * are process-wide, so tearDown cancels all jobs, detaches the presenter, and resets the manager
 * and the switch.
 */
package app.tellato

import android.content.Context
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.player4.PlaybackEvent
import app.player4.PlayerSupport
import app.player4.StartupStage
import app.repository.TellaToRepository
import app.repository.VideoInteractionRepository
import app.tellato.detail.EpisodeFeedUseCase
import app.tellato.detail.TellaToFeedRepository
import app.tellato.detail.WatchEventRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import login.LoginStateProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The feed's precache decisions as the presenter drives them on each activated item: which neighbours
 * are handed to the cache downloads (never the current one), how far ahead with and without the Exo
 * switch, and which ticket items are batched. Progressive URLs wait for the first frame, so nothing is
 * downloaded here.
 */
@RunWith(RobolectricTestRunner::class)
class TellaToPreloaderTest {
    /**
     * The application must be the app class, because its generated component is cast below.
     */
    private val context = RuntimeEnvironment.getApplication()

    private val presenter by lazy {
        // Throws with the method name, so any server call on these paths fails the test.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ -> error(m.name) } as ApiService
        // Cast to the generated implementation to reach its providers.
        val component = (context as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val provider = ServiceProvider(context, Moshi.Builder().build())
        val prefs = UserPrefsStore(context)
        val repo = TellaToRepository(api, provider, prefs, VideoInteractionRepository(api, LoginStateProviderImpl(prefs)), TellaToRecommendCache(context))
        val feed = EpisodeFeedUseCase(component.detailFeedArgsBindingProvider.get(), TellaToFeedRepository(api, provider, context), component.playbackHistoryRepositoryProvider.get())
        TellaToRecommendPresenter(
            repo, feed, component.defaultVideoParseService(), component.defaultEpisodeTicketResolverProvider.get(),
            component.playFailureReporterProvider.get(), WatchBatchSender(WatchEventRepository(context, api)), context,
        )
    }
    /**
     * A getter, so every read goes through the lazily built presenter.
     */
    private val scheduler get() = presenter.playbackController.controller

    private fun url(i: Int) = "https://v.test/i$i.mp4"

    /**
     * Ids are 100 + index, so index 6 is item 106, the key used for the traces below.
     */
    private fun item(i: Int, playUrl: String = url(i), series: Long = 1) = TellaToItem(
        id = 100L + i, seriesId = series, categoryId = 0, playFrom = "", playUrl = playUrl, posterUrl = "", seriesTitle = "",
        episodeText = "", synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(),
        likeCount = 0, commentCount = 0, shareCount = 0, isLiked = false, isFollowed = false,
    )

    /**
     * commit() writes synchronously, so the presenter sees the new value at its next activation.
     */
    private fun exoSwitch(on: Boolean) = context.getSharedPreferences(PlayerSupport.PLAYER_PREFS, Context.MODE_PRIVATE)
        .edit().putBoolean(PlayerSupport.KEY_EXO_KERNEL, on).commit()

    @After
    fun tearDown() {
        scheduler.cancelAll()
        presenter.detach()
        PlayerFactory.setPlayManager(null)
        // Tests that never call exoSwitch assume the switch is on, so it is switched back on after
        // each test.
        exoSwitch(true)
    }

    @Test
    fun exoPrecachesOneAheadAndOneBehindAndMovesOnWithTheCurrentItem() {
        PlayerFactory.setPlayManager(BwExo2PlayerManager::class.java)
        presenter.items += (0..9).map { item(it) }

        presenter.onItemActivated(5, 0L)
        // Comparing lists checks order too: the next item (6) comes before the previous one (4),
        // and the current item 5 is absent.
        assertEquals(listOf(url(6), url(4)), scheduler.activeJobs.keys.toList())
        assertTrue(scheduler.pendingQueue.isEmpty())

        // Swiping to 6 takes its running precache away (the trace says it came from one) and drops 4.
        presenter.onItemActivated(6, 0L)
        // From index 6 the window is 7 ahead and 5 behind; 4 is dropped.
        assertEquals(listOf(url(7), url(5)), scheduler.activeJobs.keys.toList())
        // Item 106's startup trace records that its job was taken from the precache.
        assertTrue(presenter.playbackController.sessionLogger.traces.getValue(106L).fromPrecache)
    }

    @Test
    fun withoutTheExoSwitchTwoItemsAheadAreWantedAndTheThirdWaitsForASlot() {
        // Switched off before the manager is set, so the first activation already reads false.
        exoSwitch(false)
        PlayerFactory.setPlayManager(BwExo2PlayerManager::class.java)
        presenter.items += (0..9).map { item(it) }

        presenter.onItemActivated(5, 0L)

        assertEquals(listOf(url(6), url(4)), scheduler.activeJobs.keys.toList())
        // Items 6 and 4 take the two slots, and item 7, two ahead, waits in the queue.
        assertEquals(listOf(url(7)), scheduler.pendingQueue.map { it.url })
    }

    @Test
    fun anotherKernelGetsNothingPrecached() {
        // A kernel other than Exo.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        presenter.items += (0..9).map { item(it) }

        presenter.onItemActivated(5, 0L)

        assertTrue(scheduler.activeJobs.isEmpty())
        assertTrue(scheduler.pendingQueue.isEmpty())
    }

    @Test
    fun ticketItemsUpToThreeAheadAreBatchedOncePerSeriesGroup() {
        // Index 0 is series 1 with a ticket; index 1 is a plain URL; 2 is series 2; indices 3 to 5
        // are series 1 tickets.
        presenter.items += listOf(item(0, "tk:a"), item(1), item(2, "tk:b", series = 2), item(3, "tk:c"), item(4, "tk:d"), item(5, "tk:e"))

        presenter.onItemActivated(1, 0L)

        // Index 0 is behind and index 5 is four ahead; 2, 3 and 4 are batched (their series apart).
        assertEquals(setOf(102L, 103L, 104L), presenter.playbackController.batchedIds)
        // Running the batches again adds no ids; the set stays at three.
        presenter.playbackController.preloadBatches()
        assertEquals(3, presenter.playbackController.batchedIds.size)
    }

    @Test
    fun firstFrameOfTheCurrentItemReportsItsStartupOnceAndLetsPrecachingRun() {
        // Three ticket items, ids 100 to 102; index 1 (id 101) becomes current.
        presenter.items += (0..2).map { item(it, playUrl = "tk:$it") }
        // Re-read on each call: the Robolectric log lines under the "TellaToPreloader" tag that
        // begin with "Report(".
        val reports = { ShadowLog.getLogsForTag("TellaToPreloader").map { it.msg }.filter { it.startsWith("Report(") } }
        // The 4 000 passed here is reported later as startDelayMs=4000.
        presenter.onItemActivated(1, 4_000L)
        presenter.onStartupStage(PlaybackEvent(1, StartupStage.STARTED, "exo", 0L, false))
        presenter.onStartupStage(PlaybackEvent(1, StartupStage.READY, "exo", 0L, false))
        // Fixes the trace timestamps so the report is predictable: ready at +300 minus started at
        // +50 gives resolveMs=250.
        presenter.playbackController.sessionLogger.traces.getValue(101L).apply { startedAtMs = activatedAtMs + 50; readyAtMs = activatedAtMs + 300 }

        // A late frame of another item changes nothing.
        presenter.onStartupStage(PlaybackEvent(0, StartupStage.FIRST_FRAME, "exo", 1L, false))
        // The concurrency limiter stays false until the current item shows its first frame.
        assertFalse(scheduler.concurrencyLimiter.value)

        presenter.onStartupStage(PlaybackEvent(1, StartupStage.FIRST_FRAME, "exo", 1L, false))
        // A repeated first frame must not produce a second report; single() fails if there are
        // two.
        presenter.onStartupStage(PlaybackEvent(1, StartupStage.FIRST_FRAME, "exo", 1L, false))

        val report = reports().single()
        // A "tk:" playUrl makes the source kind TICKET.
        assertTrue(report, report.startsWith("Report(itemId=101, sourceKind=TICKET,"))
        assertTrue(report, report.contains("startDelayMs=4000,") && report.contains("resolveMs=250,"))
        // The current item's first frame sets the limiter, which lets precaching run.
        assertTrue(scheduler.concurrencyLimiter.value)
    }
}
