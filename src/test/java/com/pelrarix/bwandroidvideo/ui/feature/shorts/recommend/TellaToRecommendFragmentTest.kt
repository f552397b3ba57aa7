/*
 * Drives TellaToRecommendFragment inside TellaToDetailActivity against a proxy ApiService. The
 * proxy answers the series, watch-events, comment-list, comment-post and danmaku-send methods and
 * throws IOException for every other method. open() starts the detail screen on a series and polls
 * until the feed controller has a current position, so each test begins with bound cards. Calls
 * reaching the fake server are recorded in lists that the tests read. After each test the session
 * DataStore is cleared, since its contents would otherwise carry into the next test in the same
 * process.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.player.PlayerState
import app.tellato.comment.CommentDialogFragment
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
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToWatchEventsRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

/** The short-drama feed opened on a series: its cards, the detail controller over them, watch events and the handoff from the feed. */
@RunWith(RobolectricTestRunner::class)
class TellaToRecommendFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Series ids asked of tellaToSeries, in order; staying empty shows that the feed was filled
     * without a request.
     */
    private val seriesRequests = mutableListOf<Long>()
    /**
     * Every watch-events batch the fake server received. The copy-on-write list lets the test
     * thread read it while the call may be recorded from another thread.
     */
    private val posted = CopyOnWriteArrayList<TellaToWatchEventsRequest>()
    /**
     * Every danmaku request received, kept in the same thread-tolerant kind of list as the
     * batches.
     */
    private val danmakuSent = CopyOnWriteArrayList<DanmakuSendRequest>()

    @Before
    fun server() {
        // The series endpoint answers two episodes of the asked series and the events endpoint
        // takes a batch; everything else is offline.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name == "tellaToWatchEvents") return@newProxyInstance ApiResponse(1, null, null).also { posted += args[0] as TellaToWatchEventsRequest }
            // A comment page with no comments but a totalCount of 3, which the comment test
            // expects to become 4 after its post.
            if (method.name == "videoCommentList") return@newProxyInstance ApiResponse(1, null, VideoCommentPageDto(emptyList(), totalCount = 3))
            if (method.name == "danmakuSend") return@newProxyInstance ApiResponse(1, null, DanmakuSendResultDto(id = 5)).also { danmakuSent += args[0] as DanmakuSendRequest }
            if (method.name == "videoCommentPost") return@newProxyInstance ApiResponse(1, null, VideoCommentDto(id = 9, content = "hi"))
            if (method.name != "tellaToSeries") throw IOException("offline")
            // The first argument of tellaToSeries is the series id. Each reply holds episodes 1
            // and 2, both named "S" plus the id, with play URLs built from the episode number.
            val vodId = args[0] as Long
            seriesRequests += vodId
            ApiResponse(1, null, TellaToRecommendDto(items = (1..2).map {
                TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = vodId, vodName = "S$vodId"), playUrl = "https://v/$it.m3u8", episodeIndex = it)
            }))
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
    }

    /**
     * Polls for up to 5 s, idling and finding the fragment again each round, while the controller
     * reports position -1. Thread.sleep(10) == Unit is always true and only sleeps inside the
     * condition; since it comes last, no sleep follows a passing check. A null feedController
     * makes the comparison false and ends the loop at once. The cast throws if the container holds
     * no TellaToRecommendFragment.
     */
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

    @After
    fun signOut() = runBlocking<Unit> { app.sessionDataStore.edit { it.clear() } }

    @Test
    fun aSeriesShowsItsEpisodesUnderTheDetailChromeAndAWatchedEpisodeIsSent() {
        val (activity, feed) = open(42)

        // assertSame requires the list to display this exact adapter instance.
        assertSame(feed.feedAdapter, feed.binding.feedList.adapter)
        // For series 42 the expected card ids are 420001 and 420002, and the handoff test expects
        // 70001 to 70003 for series 7. Both sets fit seriesId × 10000 + episode index.
        assertEquals(listOf(420001L, 420002L), feed.feedAdapter!!.items.map { it.id })
        // The detail controller plugged itself into the screen.
        assertNotNull(activity.pipController)
        assertNotNull(activity.finishCallback)
        // The card's episode bar opens the series sheet on the card's own position.
        activity.findViewById<View>(R.id.sd_detail_episode_bar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // The first episode plays for a while, then the list moves on to the second.
        val controller = feed.feedController!!
        // The watch record's stateListener is fed Playing directly, which starts a segment without
        // a real player.
        val record = controller.watchRecord!!
        record.stateListener(PlayerState.Playing)
        // The segment clock is the system's monotonic one.
        Thread.sleep(600)
        // Scrolling to position 1 and then calling onSnapSettled by hand stands in for a finished
        // swipe, which ends the first episode's segment.
        feed.binding.feedList.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller.onSnapSettled()

        // The sender's queue posts what is left a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val end = System.currentTimeMillis() + 5_000
        // The post can land from another thread, so the test waits in real time for up to 5 s for
        // the recorded batch.
        while (posted.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        val batch = posted.single()
        val event = batch.events.single()
        assertEquals(42L to 1, event.vodId to event.ep)
        // The 600 ms sleep is the lower bound; the 5000 ms upper bound allows for slack in test
        // scheduling.
        assertTrue(event.watchMs in 600L..5_000L)
        // The batch must carry the feed session id held by the view model's watch session.
        assertEquals(feed.viewModel.watchSession.feedSession, batch.feedSession)
    }

    @Test
    fun theFeedsHandoffOpensTheSeriesAtTheHandedEpisodeWithoutAsking() {
        // Three episodes are handed over, against the two the server would answer, so the card
        // count shows where the feed came from.
        val episodes = (1..3).map { EpisodeItem(it, "E$it", "https://v/$it.m3u8") }
        val item = TellaToItem(
            id = 7, seriesId = 7, categoryId = 0, playFrom = "line", playUrl = "https://v/1.m3u8", posterUrl = "", seriesTitle = "Handed",
            episodeText = "", synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(),
            likeCount = 0, commentCount = 0, shareCount = 0, isLiked = false, isFollowed = false,
        )
        // The handoff is posted on the bus before the screen opens, so the feed can take it when
        // it starts: series 7, episode index 1, direction TO_DETAIL.
        TellaToHandoffBus.events.post(TellaToHandoff(seriesId = 7, episodeIndex = 1, positionMs = 0, direction = HandoffDirection.TO_DETAIL, item = item, source = PlaySourceModel("Line", "line", "", 0, "", false, null, null, null, null, null, null, null, null, null, episodes)))

        val (_, feed) = open(7)

        assertEquals(listOf(70001L, 70002L, 70003L), feed.feedAdapter!!.items.map { it.id })
        // The feed starts on position 1, the same number as the handed episodeIndex.
        assertEquals(1, feed.feedController!!.currentPosition)
        // The empty request list shows that the series endpoint was never called.
        assertEquals(emptyList<Long>(), seriesRequests)
    }

    @Test
    fun theCommentSheetAsksALoggedOutUserToLogInAndThePostedCommentCountsOnTheCard() {
        // The session store outlives a test in this process; this one starts logged out.
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = false } }
        val (activity, feed) = open(42)
        // The view holder of the first card, whose action bar opens the comment sheet.
        val card = feed.feedController!!.holderAt(0)!!
        card.binding.actionBar.binding.groupComment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag in the fragment's child manager; the cast fails if that
        // tag holds another fragment.
        val sheet = feed.childFragmentManager.findFragmentByTag("short_drama_comment_sheet") as CommentDialogFragment
        val bar = sheet.binding!!.commentInputBar.binding

        // While logged out, tapping the placeholder starts LoginActivity instead of opening the
        // input.
        bar.inputPlaceholder.performClick()
        // Peeking leaves the intent queued, so nextStartedActivity on the next line still returns
        // it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Logging in by writing the session keys directly; the next tap on the placeholder then
        // shows the edit field.
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }
        bar.inputPlaceholder.performClick()
        idleUntil { bar.inputEdit.isShown }
        bar.inputEdit.setText("hi")
        bar.inputSend.performClick()
        // The server's 3 comments and the new one reach the card through the sheet's listener.
        idleUntil { feed.feedAdapter!!.items[0].commentCount == 4 && card.binding.actionBar.binding.labelComment.text.toString() == "4" }
        assertEquals(4, feed.feedAdapter!!.items[0].commentCount)
        assertEquals("4", card.binding.actionBar.binding.labelComment.text.toString())
        // The card above the risen sheet is scaled to fit the space left to it.
        assertTrue(card.binding.player.scaleX < 1f)
    }

    @Test
    fun aNewCommentCountRebindsOnlyTheActionBarOfAPausedCard() {
        val (_, feed) = open(42)
        val card = feed.feedController!!.holderAt(0)!!
        // Pausing and then idling lets the card settle in its paused state, with the poster
        // covering it.
        card.pause()
        shadowOf(Looper.getMainLooper()).idle()

        // Raising series 42's count to 5 should reach the card through a rebind of its action bar
        // alone.
        feed.viewModel.updateCommentCount(42, 5)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("5", card.binding.actionBar.binding.labelComment.text.toString())
        // Only the action bar was bound again: the poster still covers the paused card.
        assertEquals(View.VISIBLE, card.binding.poster.visibility)
    }

    @Test
    fun theTitleRowsDanmakuSendOpensTheInputAndSendsTheLineForTheOpenedEpisode() {
        val (activity, _) = open(42)
        // The send button is looked up on the activity, since it sits in the detail title row
        // rather than inside a card.
        activity.findViewById<View>(R.id.sd_detail_danmaku_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        val send = input.findViewById<View>(R.id.sdiSend)

        // A blank line is not sent and the input stays open.
        send.performClick()
        assertTrue(input.isShowing)
        input.findViewById<EditText>(R.id.sdiEdit).setText(" Twist! ")
        // The line has surrounding spaces; the recorded request must carry it trimmed.
        send.performClick()
        idleUntil { danmakuSent.isNotEmpty() }
        val sent = danmakuSent.single()
        // The request must name series 42, episode id 0 and the trimmed text "Twist!".
        assertEquals(Triple(42, 0, "Twist!"), Triple(sent.vodId, sent.episodeId, sent.content))
        // After a send the input dialog must no longer be showing.
        assertFalse(input.isShowing)
    }

    /**
     * Checks done() before each round and gives up after 10 s without failing, so the caller's
     * assertions report a timeout. Each round drains the main looper and then sleeps 10 ms.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
