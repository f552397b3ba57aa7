package com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend

import android.content.Intent
import android.os.Looper
import app.player.PlayerState
import app.tellato.handoff.HandoffDirection
import app.tellato.handoff.TellaToHandoffBus
import app.tellato.ui.TellaToHandoff
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-drama feed opened on a series: its cards, the detail controller over them, watch events and the handoff from the feed. */
@RunWith(RobolectricTestRunner::class)
class TellaToRecommendFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val seriesRequests = mutableListOf<Long>()

    @Before
    fun server() {
        // The series endpoint answers two episodes of the asked series; everything else is offline.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name != "tellaToSeries") throw IOException("offline")
            val vodId = args[0] as Long
            seriesRequests += vodId
            ApiResponse(1, null, TellaToRecommendDto(items = (1..2).map {
                TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = vodId, vodName = "S$vodId"), playUrl = "https://v/$it.m3u8", episodeIndex = it)
            }))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
    }

    private fun open(vodId: Long): Pair<TellaToDetailActivity, TellaToRecommendFragment> {
        val activity = Robolectric.buildActivity(TellaToDetailActivity::class.java, Intent(app, TellaToDetailActivity::class.java).putExtra("vod_id", vodId)).setup().get()
        val end = System.currentTimeMillis() + 5_000
        var feed: TellaToRecommendFragment
        do {
            shadowOf(Looper.getMainLooper()).idle()
            feed = activity.supportFragmentManager.findFragmentById(R.id.short_drama_detail_container) as TellaToRecommendFragment
        } while (feed.feedController?.currentPosition == -1 && System.currentTimeMillis() < end && Thread.sleep(10) == Unit)
        return activity to feed
    }

    @Test
    fun aSeriesShowsItsEpisodesUnderTheDetailChromeAndAWatchedEpisodeReachesTheBatch() {
        val (activity, feed) = open(42)

        assertSame(feed.feedAdapter, feed.binding.feedList.adapter)
        assertEquals(listOf(420001L, 420002L), feed.feedAdapter!!.items.map { it.id })
        // The detail controller plugged itself into the screen.
        assertNotNull(activity.pipController)
        assertNotNull(activity.finishCallback)

        // The first episode plays for a while, then the list moves on to the second.
        val controller = feed.feedController!!
        val record = controller.watchRecord!!
        record.stateListener(PlayerState.Playing)
        // The segment clock is the system's monotonic one.
        Thread.sleep(600)
        feed.binding.feedList.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.onSnapSettled()

        val event = feed.viewModel.watchSession.reporter.pendingBatch.events.single()
        assertEquals(42L to 1, event.vodId to event.ep)
        assertTrue(event.watchMs in 600L..5_000L)
        assertEquals(feed.viewModel.watchSession.feedSession, event.feedSession)
    }

    @Test
    fun theFeedsHandoffOpensTheSeriesAtTheHandedEpisodeWithoutAsking() {
        val episodes = (1..3).map { EpisodeItem(it, "E$it", "https://v/$it.m3u8") }
        val item = TellaToItem(
            id = 7, seriesId = 7, categoryId = 0, playFrom = "line", playUrl = "https://v/1.m3u8", posterUrl = "", seriesTitle = "Handed",
            episodeText = "", synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(),
            likeCount = 0, commentCount = 0, shareCount = 0, isLiked = false, isFollowed = false,
        )
        TellaToHandoffBus.events.post(TellaToHandoff(seriesId = 7, episodeIndex = 1, positionMs = 0, direction = HandoffDirection.TO_DETAIL, item = item, source = PlaySourceModel("Line", "line", "", 0, "", false, null, null, null, null, null, null, null, null, null, episodes)))

        val (_, feed) = open(7)

        assertEquals(listOf(70001L, 70002L, 70003L), feed.feedAdapter!!.items.map { it.id })
        assertEquals(1, feed.feedController!!.currentPosition)
        assertEquals(emptyList<Long>(), seriesRequests)
    }
}
