package com.pelrarix.bwandroidvideo.ui.feature.videodetail

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.cast.dlna.DlnaCastSession
import app.player.PlayerEpisode
import com.pelrarix.bwandroidvideo.data.casting.cling.DlnaUpnpService
import org.fourthline.cling.android.AndroidUpnpService
import renderer.RendererStandIn
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.client.videoDetailIntent
import app.player.PlayerState
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutTab
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.data.dto.cyvano.RoomMemberDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.RoomVideoDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureBatchDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendVideoItem
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlayPingRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.playback.error.playFailureReportDataStore
import app.playback3.playbackPreferenceDataStore
import app.player.skip.skipIntroOutroDataStore
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPostRequest
import com.pelrarix.bwandroidvideo.player.BwIjkPlayerManager
import app.player.kernel.KernelPreferences
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The detail page opened as the app opens it, over a fake server that answers the detail only. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    private val pings = java.util.concurrent.CopyOnWriteArrayList<PlayPingRequest>()
    private val calls = java.util.concurrent.CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    private var commentPage = VideoCommentPageDto()

    private fun open(episodes: String = "E1\$https://v.test/1.m3u8", id: Long = 5L): VideoDetailActivity = openController(episodes, id).get()

    private fun openController(episodes: String = "E1\$https://v.test/1.m3u8", id: Long = 5L): ActivityController<VideoDetailActivity> {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val detail = VideoDetailApiData(vodInfo = VodInfoDto(vodId = 5, vodName = "The Long Night",
            vodUrlWithPlayer = listOf(PlaySourceDto(name = "A", code = "a", url = episodes))))
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name == "vodPlayPing") pings += args[0] as PlayPingRequest
            calls += method.name to args.orEmpty().toList()
            when (method.name) {
                // Answered on a later pass of the main loop, as a network answer comes: answered at once, the page's
                // load could end inside onCreate (when its history lookup came back before it suspended), before
                // the page attaches to its presenter in onStart, and the page was then never shown.
                "videoDetail" -> {
                    @Suppress("UNCHECKED_CAST") val answer = args.last() as kotlin.coroutines.Continuation<Any?>
                    val answered = if (args[0] == 6) detail.copy(vodInfo = detail.vodInfo.copy(vodName = "Dawn")) else detail
                    android.os.Handler(Looper.getMainLooper()).post { answer.resumeWith(Result.success(ApiResponse(1, null, answered))) }
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                "videoCommentList" -> ApiResponse(1, null, commentPage)
                "videoCommentPost" -> ApiResponse(1, null, VideoCommentDto(id = 4, nickname = "me", content = (args[0] as VideoCommentPostRequest).content))
                "watchRoomJoin" -> ApiResponse(1, null, WatchRoomJoinDto(roomId = 9, roomCode = "ABC234", wsUrl = "ws://127.0.0.1:9/ws",
                    video = RoomVideoDto(videoId = 5), members = listOf(RoomMemberDto(2, "ann", isHost = true), RoomMemberDto(1, "me"))))
                else -> throw IOException("offline")
            }
        } as ApiService
        component.apiServiceProvider = Provider { api }
        val chosen = PlayerFactory::class.java.getDeclaredField("sPlayManager").apply { isAccessible = true }
        val testKernel = chosen.get(null)
        return Robolectric.buildActivity(VideoDetailActivity::class.java, videoDetailIntent(app, id, null)).setup().also { page ->
            opened += page
            // The page applies the stored kernel once it has read it (its error overlay then offers the kernel switch);
            // the test's own kernel is put back after that.
            idleUntil { page.get().binding.player.findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay).showSwitchKernel }
            if (testKernel == FakeKernel::class.java) PlayerFactory.setPlayManager(FakeKernel::class.java)
        }
    }

    /** Pages this test opened; each is closed after the test, so that no page's playback goes on into the next. */
    private val opened = mutableListOf<ActivityController<VideoDetailActivity>>()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @After fun tearDown() {
        opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        FakeKernel.reset()
    }

    @Test
    fun loadedDetailIsShown() {
        val activity = open()
        idleUntil { "The Long Night" in texts(activity.binding.root) }
        assertTrue(texts(activity.binding.root).toString(), "The Long Night" in texts(activity.binding.root))
    }

    /** Playing past 30 advancing seconds sends one play ping of the video, and none before. */
    @Test
    fun playingPastTheThresholdSendsOnePlayPing() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        FakeKernel.positionMs = 0L
        activity.binding.player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        repeat(45) {
            FakeKernel.positionMs += 1000L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (it < 29) assertEquals(emptyList<PlayPingRequest>(), pings)
        }
        idleUntil { pings.isNotEmpty() }
        assertEquals(listOf(5L), pings.map { it.vodId })
        assertTrue(pings.single().posS >= 30)
    }

    /**
     * The page's first episode, played past ten seconds, is kept in the watch history under its name;
     * it starts through the play gate and the pipeline's no-ticket path, a source with no play-source model.
     */
    @Test
    fun playingAnEpisodeRecordsItInTheHistory() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        FakeKernel.positionMs = 0L
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.episodePlayback.currentSource = null
        activity.binding.player.playAt(0)
        repeat(12) {
            FakeKernel.positionMs += 1000L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val history = { runBlocking { component.playbackHistoryRepositoryProvider.get().getHistoryPage(1, 10) } }
        idleUntil { history().isNotEmpty() }
        assertEquals(listOf(Triple(5L, 0, "E1")), history().map { Triple(it.videoId, it.episodeIndex, it.episodeName) })
    }

    /** "Next" moves on from the episode the last "next" started: two in a row reach the third episode. */
    @Test
    fun nextTwiceReachesTheThirdEpisode() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open("E1\$https://v.test/1.m3u8#E2\$https://v.test/2.m3u8#E3\$https://v.test/3.m3u8")
        idleUntil { activity.videoInfo != null }
        activity.episodePlayback.currentSource = null
        activity.binding.player.playAt(0)
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.player.playNext()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.player.playNext()
        idleUntil { activity.episodeList.episodeIndex == 2 }
        assertEquals(2, activity.binding.player.getCurrentEpisodeIndex())
    }

    /** A server layout that puts the comments first shows them at once: their first page is asked for without a swipe. */
    @Test
    fun commentsFirstTabLoadsItsFirstPage() {
        val activity = open()
        idleUntil { activity.videoInfo != null }
        calls.clear()
        activity.detailTabs.applyTabs(listOf(DetailLayoutTab(DetailTabKey.DISCUSSION), DetailLayoutTab(DetailTabKey.DETAIL)))
        idleUntil { calls.any { it.first == "videoCommentList" } }
        assertEquals(5L, calls.first { it.first == "videoCommentList" }.second.first())
    }

    /** The player's comments button opens the comments panel with the comments the page's tab has already loaded. */
    @Test
    fun commentsPanelShowsTheLoadedComments() {
        commentPage = VideoCommentPageDto(list = listOf(VideoCommentDto(id = 1, nickname = "ann", content = "Great ending")))
        val activity = open()
        idleUntil { activity.videoInfo != null }
        // A layout with the comments: their tab loads the first page, and the player's button may open the panel.
        activity.applyDetailLayout(DetailLayout("t", 1, listOf(DetailLayoutTab(DetailTabKey.DISCUSSION), DetailLayoutTab(DetailTabKey.DETAIL)), emptyList()))
        idleUntil { calls.any { it.first == "videoCommentList" } && activity.discussionPresenter.firstPageLoaded }
        (BWVideoDetailPlayer.playerCallbacksOf(activity.binding.player) as callbacks.PlayerCallbackBridge).onCommentClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val panel = ShadowDialog.getLatestDialog()
        idleUntil { "Great ending" in texts(panel.window!!.decorView) }
        assertTrue("Great ending" in texts(panel.window!!.decorView))
        panel.dismiss()
    }

    /** The player's episode list request opens the episode list over the player and leaves the page as it is. */
    @Test
    fun episodeListRequestOpensTheEpisodeList() {
        val activity = open("E1\$https://v.test/1.m3u8#E2\$https://v.test/2.m3u8")
        idleUntil { activity.videoInfo != null && activity.episodeList.episodes.size == 2 }
        val orientation = activity.requestedOrientation
        BWVideoDetailPlayer.playerCallbacksOf(activity.binding.player)!!.onEpisodeListRequest()
        idleUntil { activity.panelHost.dialog is braderex.EpisodePickerDialog }
        assertTrue(activity.panelHost.dialog.toString(), activity.panelHost.dialog is braderex.EpisodePickerDialog)
        assertEquals(orientation, activity.requestedOrientation)
    }

    /** The episode that starts playing loads its danmaku: the list of the video's first episode is asked for. */
    @Test
    fun startedEpisodeLoadsItsDanmaku() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.episodePlayback.currentSource = null
        activity.binding.player.playAt(0)
        idleUntil { calls.any { it.first == "danmakuList" } }
        assertEquals(listOf(5, 0), calls.first { it.first == "danmakuList" }.second.take(2))
    }

    /**
     * An episode whose ticket is refused is reported: the first episode, started as the page opens, and the next,
     * started by the player, reach the failure report with their stage, video and index.
     */
    @Test
    fun refusedTicketIsReportedAsAPlayFailure() {
        // The failure queue outlives a test in this process and the fake server takes no report, so earlier tests'
        // failures stay at its head, and a batch holds only the first 20: this one starts with the queue empty.
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.playFailureReportDataStore.edit { it.clear() } }
        FakeKernel.afterAppKernel(app)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open("E1\$https://v.test/1.m3u8#E2\$tk:episode-2")
        val reported = { calls.filter { it.first == "reportPlayFailure" }.flatMap { (it.second.first() as PlayFailureBatchDto).items }.filter { it.vodId == 5 }.map { Triple(it.stage, it.vodId, it.ep) }.distinct() }
        // The next episode is started once the first has been refused, not before the page has started the first.
        idleUntil { reported().isNotEmpty() }
        activity.binding.player.playNext()
        idleUntil { reported().size >= 2 }
        assertEquals(listOf(Triple("ticket", 5, 0), Triple("ticket", 5, 1)), reported())
    }

    /**
     * A kernel switch replays the episode as a retry does, through its ticket: an episode whose ticket is refused
     * is not played from its link, and the error stays shown.
     */
    @Test
    fun kernelSwitchReplaysTheEpisodeThroughItsTicket() {
        val activity = open()
        val overlay = activity.binding.player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.player_error_overlay)
        idleUntil { overlay.visibility == View.VISIBLE }
        activity.playerControls.switchKernel(app.player.kernel.PlayerKernelType.IJK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerState.Normal, activity.binding.player.playbackState)
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    /** A source the kernel fails on is rebuilt, and the failure is kept in the playback error log with its code. */
    @Test
    fun playerErrorIsKeptInTheErrorLog() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        FakeKernel.failWith = 404
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.episodePlayback.currentSource = null
        activity.binding.player.playAt(0)
        val logged = { runBlocking { activity.playStatsReporter.store.records.first() }.filter { it.code == 404 }.map { it.videoTitle to it.outcome } }
        idleUntil { logged().isNotEmpty() }
        assertEquals("The Long Night" to "rebuild", logged().first())
    }

    /** A recommendation opens in place with its own comments: the new video's first page is asked for, the old one's not kept. */
    @Test
    fun recommendationOpenedInPlaceLoadsItsOwnComments() {
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.detailTabs.applyTabs(listOf(DetailLayoutTab(DetailTabKey.DISCUSSION), DetailLayoutTab(DetailTabKey.DETAIL)))
        idleUntil { calls.any { it.first == "videoCommentList" } }
        calls.clear()
        activity.detailTabs.detailAdapter.clicks.recommend.invoke(RecommendVideoItem(6, "Dawn", "", emptyList(), "", 0, 0.0, ""))
        idleUntil { calls.any { it.first == "videoDetail" } }
        shadowOf(Looper.getMainLooper()).idle()
        // The server's layout puts the comments first again for the new video.
        activity.detailTabs.applyTabs(listOf(DetailLayoutTab(DetailTabKey.DISCUSSION), DetailLayoutTab(DetailTabKey.DETAIL)))
        idleUntil { calls.any { it.first == "videoCommentList" } }
        assertEquals(6L, calls.firstOrNull { it.first == "videoCommentList" }?.second?.first())
    }

    /** A recommendation opened in place names its own episode in the player's top bar, though its ticket is refused. */
    @Test
    fun recommendationOpenedInPlaceNamesItsEpisodeInThePlayer() {
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.detailTabs.detailAdapter.clicks.recommend.invoke(RecommendVideoItem(6, "Dawn", "", emptyList(), "", 0, 0.0, ""))
        val title = { activity.binding.player.findViewById<TextView>(com.pelrarix.bwandroidvideo.R.id.title).text.toString() }
        idleUntil { title() == "Dawn E1" }
        assertEquals("Dawn E1", title())
    }

    /**
     * A rule-source title (negative id) casts the address its rule's script resolved for the episode playing,
     * not the episode's link: the TV on the LAN (the renderer stand-in) is sent that address.
     */
    @Test
    fun ruleTitleCastsTheAddressItsRuleResolved() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val app = RuntimeEnvironment.getApplication() as App
        val activity = open(id = -5L)
        activity.playerController.playEpisodes(0, 0L, listOf(PlayerEpisode("https://rule.test/play/1", "E1")))
        synchronized(activity.episodePlayback.ruleCacheLocal) { activity.episodePlayback.ruleCacheLocal.put("https://rule.test/play/1", "https://cdn.test/1.m3u8") }
        val intent = Intent(app, DlnaUpnpService::class.java)
        val binder = Robolectric.buildService(DlnaUpnpService::class.java).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, DlnaUpnpService::class.java), binder)
        RendererStandIn.LOG.clear()
        val tv = RendererStandIn("Test TV")
        try {
            tv.announce((binder as AndroidUpnpService).get())
            activity.castController.showDeviceDialog()
            val session = activity.castController.service as DlnaCastSession
            repeat(10) { idleUntil { session.devices.value.isNotEmpty() } }
            activity.castController.startCast(session.devices.value.first())
            repeat(10) { idleUntil { RendererStandIn.LOG.any { it.startsWith("SetAVTransportURI") } } }
            assertEquals("https://cdn.test/1.m3u8", RendererStandIn.LOG.first { it.startsWith("SetAVTransportURI") }.substringAfter("uri=").substringBefore(' '))
        } finally {
            tv.stop()
        }
    }

    /** In a watch-together room the player gets the room's buttons, and "Members" opens the room's panel listing each member. */
    @Test
    fun roomMembersButtonListsTheMembers() {
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val room = activity.watchRoom
        room.presenter.addListener(room)
        room.presenter.joinRoom("ABC234", RoomMember(1, "me"))
        val members = { activity.binding.player.findViewById<TextView>(com.pelrarix.bwandroidvideo.R.id.buttons) }
        idleUntil { members()?.isShown == true }
        members()!!.performClick()
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val panel = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        idleUntil { "ann" in texts(panel.window!!.decorView) }
        assertTrue(texts(panel.window!!.decorView).toString(), texts(panel.window!!.decorView).containsAll(listOf("ABC234", "ann", "me")))
    }

    /** The player's play/pause button pauses the playing episode and resumes it. */
    @Test
    fun playPauseButtonPausesAndResumes() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        val button = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_portrait_play)
        button.performClick()
        assertEquals(PlayerState.Paused, player.playbackState)
        button.performClick()
        assertEquals(PlayerState.Playing, player.playbackState)
    }

    /** Swipes on the picture: one from down to up finger, the events' coordinates in [view]'s own frame. */
    private fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(android.view.MotionEvent.ACTION_DOWN, fromX, fromY),
                Triple(android.view.MotionEvent.ACTION_MOVE, toX, toY), Triple(android.view.MotionEvent.ACTION_UP, toX, toY))) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** A drag across the picture seeks (the whole width spanning the duration), and a swipe up on its left half brightens the window. */
    @Test
    fun dragOnThePictureSeeksAndSwipeOnTheLeftSetsTheBrightness() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        FakeKernel.positionMs = 0L
        val surface = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.surface_container)
        val (w, h) = surface.width.toFloat() to surface.height.toFloat()
        swipe(surface, w / 4, h / 2, w * 3 / 4, h / 2)
        assertEquals(1_800_000L, FakeKernel.positionMs)
        // The seek overlay named the target time, its white label on a dark backing.
        val overlay = player.findViewById<com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWSeekOverlayView>(com.pelrarix.bwandroidvideo.R.id.bw_seek_overlay)
        assertEquals("30:00 / 1:00:00", overlay.timeLabel.text.toString())
        assertTrue(android.graphics.Color.luminance((overlay.background as android.graphics.drawable.ColorDrawable).color) < 0.5f)
        swipe(surface, w / 4, h, w / 4, 0f)
        assertEquals(1f, activity.window.attributes.screenBrightness)
    }

    /** The player's danmaku entry asks a signed-out user to sign in: the login screen opens. */
    @Test
    fun danmakuEntrySignedOutOpensTheLogin() {
        // Signed out: a session another test stored in the shared DataStore is cleared first.
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.binding.player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.tvDanmaku).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The player's comment button opens the video's comments in the side sheet; a signed-out tap on its input opens the login. */
    @Test
    fun commentButtonOpensTheVideosCommentsBesideThePlayer() {
        // The session store outlives a test in this process; this one starts signed out.
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = false } }
        val activity = open()
        idleUntil { activity.videoInfo != null }
        activity.binding.player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_full_comment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("short_drama_comment_sheet") as app.tellato.comment.CommentDialogFragment
        assertTrue(sheet.isSideMode)
        assertEquals(5L, sheet.presenter.videoId)
        sheet.binding!!.commentInputBar.binding.inputPlaceholder.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The fullscreen speed button opens the speed panel on the screen's player controls; a speed picked there reaches the player. */
    @Test
    fun speedButtonSetsThePickedSpeedOnThePlayer() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_full_speed).performClick()
        idleUntil { activity.panelHost.dialog is app.playback4.SpeedDialog }
        val dialog = activity.panelHost.dialog as app.playback4.SpeedDialog
        // The slider of the page behind the long-press row hands its speed to the player on release.
        dialog.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.main_long_press_more_wrap).performClick()
        dialog.slider.progress = 25
        shadowOf(dialog.slider).onSeekBarChangeListener.onStopTrackingTouch(dialog.slider)
        assertEquals(1.5f, player.getPlaybackSpeed())
    }

    /** Turning the phone to landscape for fullscreen keeps the page and its player playing (the page takes the rotation itself); back leaves fullscreen first. */
    @Test
    fun rotationIntoFullscreenKeepsThePagePlaying() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val controller = openController()
        val activity = controller.get()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        player.fullscreenButton.performClick()
        val landscape = android.content.res.Configuration(activity.resources.configuration)
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // The bits a turn of the phone changes.
        controller.configurationChange(landscape, activity.resources.displayMetrics,
            android.content.pm.ActivityInfo.CONFIG_ORIENTATION or android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE)
        idleUntil { player.isIfCurrentIsFullscreen }
        assertTrue("the page was recreated", controller.get() === activity)
        assertTrue(player.isIfCurrentIsFullscreen)
        assertEquals(PlayerState.Playing, player.playbackState)
        // Back in fullscreen leaves fullscreen and keeps the page.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(!activity.playerHolder.isFullscreen && !activity.isFinishing)
    }

    /** In fullscreen the lock button hides the control bars and locks the picture's gestures; a second click brings them back. */
    @Test
    fun fullscreenLockHidesTheControlsUntilUnlocked() {
        val controller = openController()
        val activity = controller.get()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.fullscreenButton.performClick()
        val landscape = android.content.res.Configuration(activity.resources.configuration)
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(landscape, activity.resources.displayMetrics,
            android.content.pm.ActivityInfo.CONFIG_ORIENTATION or android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE)
        idleUntil { player.isIfCurrentIsFullscreen }
        val lock = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.lock_screen)
        val bottomBar = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.layout_bottom)
        assertEquals(View.VISIBLE, lock.visibility)
        lock.performClick()
        assertTrue(player.isGestureLocked())
        assertEquals(View.GONE, bottomBar.visibility)
        // While locked, a swipe up on the picture's left half leaves the brightness alone.
        val surface = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.surface_container)
        swipe(surface, 10f, surface.height.toFloat(), 10f, 0f)
        assertTrue(activity.window.attributes.screenBrightness < 0f)
        lock.performClick()
        assertTrue(!player.isGestureLocked())
        assertEquals(View.VISIBLE, bottomBar.visibility)
    }

    /** In fullscreen the player's top bar has its own cast button, which opens the cast device panel, "more", which opens the detail menu, and share, which opens the poster in the side panel. */
    @Test
    fun fullscreenTopBarOpensTheCastPanelTheDetailMenuAndTheSharePanel() {
        val controller = openController()
        val activity = controller.get()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        val cast = player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btn_cast)
        assertEquals(View.GONE, cast.visibility)
        player.fullscreenButton.performClick()
        val landscape = android.content.res.Configuration(activity.resources.configuration)
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(landscape, activity.resources.displayMetrics,
            android.content.pm.ActivityInfo.CONFIG_ORIENTATION or android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE)
        idleUntil { player.isIfCurrentIsFullscreen }
        assertEquals(View.VISIBLE, cast.visibility)
        cast.performClick()
        assertTrue(activity.castController.sheetDialog!!.isShowing)
        activity.castController.dismissDialogs()
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btn_more).performClick()
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(activity.getString(app.videodetail.action.ButtonStyle.SEARCH.labelRes) in texts(menu))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_full_share).performClick()
        idleUntil { calls.any { it.first == "shareLink" } }
        val panel = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(panel is app.sharepost.ShareSidePanelDialog)
        assertTrue(activity.getString(com.pelrarix.bwandroidvideo.R.string.share_save) in texts(panel.window!!.decorView))
    }

    /** In picture-in-picture the window's actions reach the page's player: +15 s seeks on, play/pause pauses. */
    @Test
    fun pipWindowActionsSeekAndPauseThePlayer() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        FakeKernel.positionMs = 60_000L
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_full_pip).performClick()
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        val action = { code: Int -> activity.sendBroadcast(Intent(activity.packageName + ".pip_control").setPackage(activity.packageName).putExtra("pip_control", code)); shadowOf(Looper.getMainLooper()).idle() }
        action(3)
        assertEquals(75_000L, FakeKernel.positionMs)
        action(2)
        assertEquals(PlayerState.Paused, player.playbackState)
    }

    /** The fullscreen settings panel's speed tile opens the speed panel of the screen's player controls. */
    @Test
    fun settingsSpeedTileOpensTheSpeedPanel() {
        FakeKernel.afterAppKernel(RuntimeEnvironment.getApplication() as App)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }
        player.fullscreenButton.performClick()
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btnSettings).performClick()
        idleUntil { activity.panelHost.dialog is app.kernel.control.PlaybackSettingsDialog }
        val grid = (activity.panelHost.dialog as app.kernel.control.PlaybackSettingsDialog)
            .findViewById<ViewGroup>(com.pelrarix.bwandroidvideo.R.id.settingsGrid)
        idleUntil { grid.childCount > 0 }
        val speed = activity.getString(com.pelrarix.bwandroidvideo.R.string.more_grid_speed)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { speed in texts(it) }.performClick()
        idleUntil { activity.panelHost.dialog is app.playback4.SpeedDialog }
        assertTrue(activity.panelHost.dialog.toString(), activity.panelHost.dialog is app.playback4.SpeedDialog)
    }

    /** The fullscreen settings panel's sleep timer row closes the panel and opens the sleep timer. */
    @Test
    fun settingsSleepTimerRowOpensTheSleepTimer() {
        val activity = open()
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        player.fullscreenButton.performClick()
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.btnSettings).performClick()
        idleUntil { activity.panelHost.dialog is app.kernel.control.PlaybackSettingsDialog }
        activity.panelHost.dialog!!.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.sleepTimerRow).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        idleUntil { activity.panelHost.dialog is player.sleeptimer.SleepTimerDialog }
        assertTrue(activity.panelHost.dialog.toString(), activity.panelHost.dialog is player.sleeptimer.SleepTimerDialog)
    }

    /** Intro times saved for a title are kept, and the title opened again starts its episode past the intro. */
    @Test
    fun savedIntroIsSkippedWhenTheTitleIsOpenedAgain() {
        val app = RuntimeEnvironment.getApplication() as App
        val clear = { runBlocking { app.skipIntroOutroDataStore.edit { it.clear() }; app.playbackPreferenceDataStore.edit { it.clear() } } }
        clear()
        try {
            FakeKernel.afterAppKernel(app)
            PlayerFactory.setPlayManager(FakeKernel::class.java)
            val first = openController()
            idleUntil { first.get().videoInfo != null }
            first.get().skipIntroOutro.saveConfig(SkipIntroOutroConfig(introSeconds = 20))
            idleUntil { runBlocking { first.get().resumePositionStore.getConfigById(5L) } != null }
            first.pause().stop().destroy()
            FakeKernel.positionMs = 0L
            val again = open()
            idleUntil { again.videoInfo != null && again.skipIntroOutro.configsById.isNotEmpty() }
            again.binding.player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
            idleUntil { again.binding.player.playbackState == PlayerState.Playing }
            assertEquals(20_000L, FakeKernel.positionMs)
        } finally {
            clear()
        }
    }

    /** The error overlay's "Switch source" opens the source picker, and its "Switch kernel" the kernel sheet. */
    @Test
    fun errorOverlayOpensTheSourcePickerAndTheKernelSheet() {
        val activity = open()
        val overlay = activity.binding.player.findViewById<ViewGroup>(R.id.player_error_overlay)
        idleUntil { overlay.visibility == View.VISIBLE && activity.videoInfo != null }
        fun button(label: Int): View {
            fun find(v: View): View? = if (v is TextView && v.text.toString() == activity.getString(label)) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(overlay)!!
        }
        button(R.string.player_switch_source).performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(listOf("A"), texts(popup.contentView))
        popup.dismiss()
        button(R.string.player_switch_kernel).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is com.google.android.material.bottomsheet.BottomSheetDialog && sheet.isShowing)
        idleUntil { activity.getString(R.string.player_kernel_ijk) in texts(sheet.window!!.decorView) }
        assertTrue(texts(sheet.window!!.decorView).toString(), activity.getString(R.string.player_kernel_ijk) in texts(sheet.window!!.decorView))
        sheet.dismiss()
    }

    /** A guest's tap on the comment input opens the login; signed in, a fourth comment posted counts on the comments tab. */
    @Test
    fun guestComposeOpensTheLoginAndAPostedCommentCountsOnTheTab() {
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.sessionDataStore.edit { it.clear() } }
        commentPage = VideoCommentPageDto(list = (1..3).map { VideoCommentDto(id = it, nickname = "ann", content = "c$it") }, totalCount = 3)
        try {
            val activity = open()
            idleUntil { activity.videoInfo != null }
            activity.applyDetailLayout(DetailLayout("t", 1, listOf(DetailLayoutTab(DetailTabKey.DISCUSSION), DetailLayoutTab(DetailTabKey.DETAIL)), emptyList()))
            val tab = { texts(activity.binding.tabHeader) }
            idleUntil { "3" in tab() }
            assertTrue(tab().toString(), "3" in tab())
            val input = activity.detailTabs.discussionView!!.binding.discussionInputBar
            input.binding.inputPlaceholder.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }
            input.onSend!!("Fourth", null)
            idleUntil { "4" in tab() }
            assertTrue(tab().toString(), "4" in tab())
        } finally {
            runBlocking { app.sessionDataStore.edit { it.clear() } }
        }
    }

    /** The kernel chosen in the playback settings is the one the page plays on and names. */
    @Test
    fun storedKernelIsThePagesKernel() {
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { app.settingsDataStore.edit { it[KernelPreferences(app).kernelIdKey] = SpeedRange.IJK.id } }
        try {
            val activity = open()
            assertEquals(SpeedRange.IJK, activity.playerController.currentKernel)
            assertEquals(BwIjkPlayerManager::class.java, PlayerFactory::class.java.getDeclaredField("sPlayManager").apply { isAccessible = true }.get(null))
        } finally {
            runBlocking { app.settingsDataStore.edit { it.clear() } }
        }
    }
}
