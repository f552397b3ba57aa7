/*
 * Runs the video detail screen under Robolectric with three things in place before the activity is
 * built: a proxy ApiService put into the Hilt singleton component, a signed-in session in the data
 * store, and FakeKernel as the player kernel. The proxy answers the detail request on a later pass
 * of the main loop and keeps every watch heartbeat in beats. The test moves FakeKernel's position
 * one second for each simulated second until a 60-second heartbeat for video 5 appears. It then
 * pauses and checks that 90 more simulated seconds add no heartbeat.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.network.client.videoDetailIntent
import app.player.PlayerState
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodInfoDto
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatDto
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatRequest
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detail page's watch time: a signed-in viewer's played minute reaches the server through the watch-time reporter. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailWatchTimeTest {
    /**
     * Every heartbeat the proxy receives, in arrival order; the copy-on-write list lets the test
     * read it while a call through the proxy appends on whichever thread made it.
     */
    private val beats = CopyOnWriteArrayList<WatchHeartbeatRequest>()

    /**
     * Each try runs the main looper, returns as soon as done holds, and otherwise sleeps 20 ms so
     * other threads can progress. It returns silently when tries run out, so callers assert
     * afterwards; with done always false it simply runs every try, about half a second for 25.
     */
    private fun idleUntil(tries: Int = 1000, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Wipes the whole session store, so the next test starts signed out, and clears FakeKernel's
     * position, failure code and global kernel choice.
     */
    @After fun signOut() {
        runBlocking { RuntimeEnvironment.getApplication().sessionDataStore.edit { it.clear() } }
        FakeKernel.reset()
    }

    @Test
    fun aPlayedMinuteIsReportedAndPausedTimeIsNot() {
        val app = RuntimeEnvironment.getApplication() as App
        // Cast to the generated component so its apiServiceProvider can be replaced before any
        // screen asks for the API.
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val detail = VideoDetailApiData(vodInfo = VodInfoDto(vodId = 5, vodName = "The Long Night",
            vodUrlWithPlayer = listOf(PlaySourceDto(name = "A", code = "a", url = "E1\$https://v.test/1.m3u8"))))
        // The proxy handles calls by method name; every other method throws IOException, so
        // unrelated requests the page makes fail as if offline.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            when (method.name) {
                // Answered on a later pass of the main loop, as a network answer comes.
                "videoDetail" -> {
                    // For a suspend method the last argument is the continuation; returning
                    // COROUTINE_SUSPENDED keeps the caller waiting until the posted message
                    // resumes it.
                    @Suppress("UNCHECKED_CAST") val answer = args.last() as kotlin.coroutines.Continuation<Any?>
                    android.os.Handler(Looper.getMainLooper()).post { answer.resumeWith(Result.success(ApiResponse(1, null, detail))) }
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                "watchHeartbeat" -> { beats += args[0] as WatchHeartbeatRequest; ApiResponse(1, null, WatchHeartbeatDto()) }
                else -> throw IOException("offline")
            }
        } as ApiService
        component.apiServiceProvider = Provider { api }
        // The session must say signed in, with user 7, before the page starts.
        runBlocking { app.sessionDataStore.edit { it[app.sessionStore.loggedInKey] = true; it[app.sessionStore.userIdKey] = 7L } }
        // Waits for App's own kernel choice to land, so it cannot later replace FakeKernel.
        FakeKernel.afterAppKernel(app)
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        val page = Robolectric.buildActivity(VideoDetailActivity::class.java, videoDetailIntent(app, 5L, null)).setup()
        val activity = page.get()
        // The page applies the stored kernel once it has read it; the test's own kernel is put back after that.
        idleUntil { activity.binding.player.findViewById<PlayerErrorOverlayView>(com.pelrarix.bwandroidvideo.R.id.player_error_overlay).showSwitchKernel }
        PlayerFactory.setPlayManager(FakeKernel::class.java)
        // The detail answer arrives only when the looper runs the posted resume.
        idleUntil { activity.videoInfo != null }
        val player = activity.binding.player
        FakeKernel.positionMs = 0L
        player.play("https://v.test/1.m3u8", emptyMap(), "E1", 0L, true)
        idleUntil { player.playbackState == PlayerState.Playing }

        // Data-class equality makes "in beats" compare the video id and seconds field by field.
        val minute = WatchHeartbeatRequest(videoId = 5L, playedSeconds = 60)
        // Each round moves the position 1000 ms and the looper clock one second together, as real
        // playback would; 90 rounds leave margin beyond 60, and once the minute is reported the
        // remaining rounds do nothing.
        repeat(90) {
            if (minute !in beats) {
                FakeKernel.positionMs += 1000L
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        // The report may still be in flight off the main thread after the last clock step.
        idleUntil { minute in beats }
        assertTrue(beats.toString(), minute in beats)

        // Paused, the position stands still: after the pause, no more watch time goes out.
        player.findViewById<View>(com.pelrarix.bwandroidvideo.R.id.bw_portrait_play).performClick()
        // Lets the pause settle, so a report already on its way lands before the baseline is
        // taken.
        idleUntil(tries = 25) { false }
        val sent = beats.size
        // 90 simulated seconds with the position frozen, longer than the minute that produced the
        // first report.
        repeat(90) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idleUntil(tries = 25) { beats.size > sent }
        // On failure the message lists only the heartbeats sent after the pause.
        assertEquals(beats.drop(sent).toString(), sent, beats.size)
        page.pause().stop().destroy()
    }
}
