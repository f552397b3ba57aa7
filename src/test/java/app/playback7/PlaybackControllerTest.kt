package app.playback7

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import app.episode.HttpFetcher
import app.episode.PlayUrlResolver2
import app.episode.TicketResolver
import app.player.EpisodeTrigger
import app.player.PlaybackOverlay
import app.player.PlayerEpisode
import app.player.VideoPlayer
import cache.VideoDetailCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun episodeWithoutPlaySourcePlaysItsOwnUrl() {
        val played = ArrayList<List<Any?>>()
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoPlayer::class.java)) { _, method, args ->
            if (method.name == "play") played.add(args.toList())
            null
        } as VideoPlayer
        val overlay = object : PlaybackOverlay {
            var errorHidden = false
            override fun hideCoverLoading() {}
            override fun hidePlaybackError() { errorHidden = true }
            override fun setPlaybackRetryHandler(listener: Function0<Unit>?) {}
            override fun showCoverLoading() {}
            override fun showPlaybackError() {}
        }
        val started = ArrayList<Pair<Int, Long>>()
        val ready = ArrayList<String>()
        val controller = PlaybackController(
            player, overlay,
            PlayUrlResolver2(object : HttpFetcher {
                override suspend fun fetch(url: String, headers: Map<String, String>) = throw UnsupportedOperationException()
            }),
            owner.lifecycle.coroutineScope, { 7L }, VideoDetailCache(RuntimeEnvironment.getApplication()),
            object : TicketResolver {
                override suspend fun resolvePlayUrl(playMode: com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel, url: String) =
                    throw UnsupportedOperationException()
            },
            { _, _ -> }, { _, _ -> }, { _, _ -> }, { ready.add(it) }, { i, p -> started.add(i to p) }, null,
        )

        controller.playEpisode(PlayerEpisode("https://v.example/ep2.m3u8", "E2"), 2, EpisodeTrigger.NEXT, 5000L, true)

        assertEquals(listOf(2 to 5000L), started)
        assertEquals(listOf("https://v.example/ep2.m3u8"), ready)
        assertEquals(true, overlay.errorHidden)
        assertEquals(listOf(listOf("https://v.example/ep2.m3u8", emptyMap<String, String>(), "E2", 5000L, true)), played)
    }
}
