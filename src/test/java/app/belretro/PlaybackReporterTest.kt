/*
 * Builds a PlaybackReporter on a proxy VideoPlayer, whose methods all return zero, false or null,
 * and on the app's real history sync coordinator. It then checks the playback history repository.
 * A tick in the first ten seconds saves nothing. Changing episodeIndex and calling flushContext
 * saves the source, episode, position, duration and total of the episode being left. It also moves
 * the context to the new episode and resets lastPositionMs. savedWithin polls because the save is
 * not visible at once.
 */
package app.belretro

import app.player.VideoPlayer
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail page's watch reporter: switching episode commits the last progress of the one left, through the app's history sync. */
@RunWith(RobolectricTestRunner::class)
class PlaybackReporterTest {
    private val component = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
    private val history = component.playbackHistoryRepositoryProvider.get()

    /** A player that reports nothing: the reporter must use the progress it was told. */
    private val player = Proxy.newProxyInstance(VideoPlayer::class.java.classLoader, arrayOf(VideoPlayer::class.java)) { _, method, _ ->
        when (method.returnType) {
            // A null return for a primitive method would fail the proxied call, so each primitive
            // type gets its zero value.
            java.lang.Long.TYPE -> 0L
            Integer.TYPE -> 0
            java.lang.Boolean.TYPE -> false
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as VideoPlayer

    /**
     * Polls every 20 ms until a record appears or the time is up, and returns null on timeout.
     */
    private fun savedWithin(videoId: Long, ms: Long = 5_000) = runBlocking {
        val end = System.nanoTime() + ms * 1_000_000
        var record = history.getHistoryItem(videoId)
        while (record == null && System.nanoTime() < end) { Thread.sleep(20); record = history.getHistoryItem(videoId) }
        record
    }

    @Test
    fun switchingEpisodeSavesTheProgressOfTheEpisodeLeft() {
        val reporter = PlaybackReporter(player, component.historySyncCoordinatorProvider.get())
        reporter.videoId = 7L
        reporter.title = "Dune"
        reporter.episodeIndex = 0
        // Source index 2 with 12 episodes in total, as the saved record later shows.
        reporter.setEpisodeSource(2, 12, "line B")
        // Within the first ten seconds a tick only remembers the progress.
        reporter.progressTick(30_000L, 60_000L)
        // A short 300 ms wait is enough to see that nothing was saved.
        assertNull(savedWithin(7L, 300))

        reporter.episodeIndex = 1
        reporter.flushContext()

        val saved = savedWithin(7L)!!
        // Episode 0, not 1, because the record belongs to the episode that was left.
        assertEquals("2/0/30000/60000/12", "${saved.sourceIndex}/${saved.episodeIndex}/${saved.positionMs}/${saved.durationMs}/${saved.totalEpisodeCount}")
        assertEquals(1, reporter.currentContext!!.episodeIndex)
        assertEquals(0L, reporter.lastPositionMs)
    }
}
