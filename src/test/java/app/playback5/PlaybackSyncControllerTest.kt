package app.playback5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import app.mivilor.SyncState
import app.player.VideoPlayer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Watching together: the local player follows the room's position and play state. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSyncControllerTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private var position = 0L
    private var playing = false
    private val calls = ArrayList<String>()
    private val switches = ArrayList<String>()
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoPlayer::class.java)) { _, method, args ->
        when (method.name) {
            "getCurrentEpisodeIndex" -> 0
            "getPositionMs" -> position
            "isPlaying" -> playing
            else -> { calls += method.name + (args?.toList() ?: emptyList<Any?>()); null }
        }
    } as VideoPlayer
    private val controller = PlaybackSyncController(
        { player }, owner.lifecycle.coroutineScope, {}, { 0 },
        { episode, pos -> switches += "episode $episode at $pos" },
        { source, chapter, pos -> switches += "source $source/$chapter at $pos" },
    )

    private fun sync(positionMs: Long, isPlaying: Boolean, chapter: Int = 0, source: Int = 0) =
        controller.onSync(SyncState(positionMs, isPlaying, 100L, chapter, source, 0L))

    @Test
    fun anotherSourceOrEpisodeIsSwitchedToInsteadOfCorrected() {
        sync(5000, true, source = 1)
        sync(5000, true, chapter = 2)
        assertEquals(listOf("source 1/0 at 5000", "episode 2 at 5000"), switches)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun farBehindSeeksAndResumesAndAPausedRoomOnlyPauses() {
        sync(60_000, true)
        assertEquals(listOf("seekTo[60000]", "resume[]"), calls)

        calls.clear()
        position = 60_500
        playing = true
        sync(60_000, false)
        assertEquals(listOf("pause[]"), calls)
    }

    @Test
    fun aSmallDriftIsCaughtUpBySpeedWhichIsRestoredOnceCloseOrReset() {
        playing = true
        position = 57_000
        sync(60_000, true)
        position = 59_800
        sync(60_000, true)
        position = 63_000
        sync(60_000, true)
        controller.reset()
        assertEquals(
            listOf("setPlaybackSpeed[1.05]", "setPlaybackSpeed[1.0]", "setPlaybackSpeed[0.95]", "setPlaybackSpeed[1.0]"),
            calls,
        )
    }
}
