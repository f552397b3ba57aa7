package app.playback

import android.os.Looper
import app.network.client.videoDetailIntent
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlaySourceDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The detail page's prefetch as the page builds it: told the episode that plays, it takes up the
 * next one after its delay.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPrefetchTest {

    @After fun tearDown() = FakeKernel.reset()

    @Test
    fun theEpisodeAfterThePlayingOneIsTakenUp() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val detail = VideoDetailApiData(vodInfo = VodInfoDto(vodId = 5, vodName = "Two Parts",
            vodUrlWithPlayer = listOf(PlaySourceDto(name = "A", code = "a", url = "E1\$https://v.test/1.m3u8#E2\$https://v.test/2.m3u8"))))
        component.apiServiceProvider = Provider {
            Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
                if (method.name != "videoDetail") throw IOException("offline")
                // Answered on a later pass of the main loop, as a network answer comes, so the page is attached to its presenter by then.
                @Suppress("UNCHECKED_CAST") val answer = args.last() as kotlin.coroutines.Continuation<Any?>
                android.os.Handler(Looper.getMainLooper()).post { answer.resumeWith(Result.success(ApiResponse(1, null, detail))) }
                kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            } as ApiService
        }
        FakeKernel.afterAppKernel(app)
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, videoDetailIntent(app, 5L, null)).setup().get()
        repeat(500) { if (activity.episodeList.episodes.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        activity.binding.player.playAt(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val lines = ShadowLog.getLogsForTag("VideoDetail").map { it.msg }.filter { it.startsWith("vd-prefetch") }
        // The next episode is taken up: its address only, or, when the kernel in effect caches
        // streams (the global kernel choice of an earlier start can land late), its first bytes.
        assertTrue(lines.toString(), lines.first().startsWith("vd-prefetch ep=1 kind=DIRECT "))
    }
}
