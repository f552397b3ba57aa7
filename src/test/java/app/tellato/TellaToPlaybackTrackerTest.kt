/*
 * Drives TellaToPlaybackTracker by replacing its session directly and then calling
 * reportWatchEvent. Of the four constructor callbacks, only the third records anything; it
 * collects the watch events the tests compare.
 */
package app.tellato

import app.player.PlayerState
import app.player4.WatchEndReason
import app.player4.WatchSession
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When a watched card yields a watch event: at least 500 ms or completed, once per session; the end of the video turns a swipe into auto-advance. */
@RunWith(RobolectricTestRunner::class)
class TellaToPlaybackTrackerTest {
    private val events = mutableListOf<TellaToWatchEvent>()
    /**
     * The third callback receives each watch event; the cast fails if it gets anything else.
     */
    private val tracker = TellaToPlaybackTracker(PlaybackProgress(), { _: Any? -> }, { e: Any? -> events += e as TellaToWatchEvent }, { _: Any? -> })

    /**
     * Each call installs a fresh session: vod 42, episode 3, a 60 000 ms duration and a start at 1
     * 000 by default.
     */
    private fun watched(ms: Long, durationMs: Long = 60_000, started: Long = 1_000) {
        tracker.session = WatchSession("s", 42, 3, "feed", false, { 0L }, { 0L }).apply {
            startedAtMs = started
            watchMs = ms
            this.durationMs = durationMs
        }
    }

    private fun report(reason: WatchEndReason = WatchEndReason.USER_SWIPE) = tracker.reportWatchEvent(reason)

    @Test
    fun shortOrNeverStartedViewsSendNothingAndASessionReportsOnce() {
        // 499 ms is below the 500 ms minimum, so nothing is sent.
        watched(499)
        report()
        // startedAtMs = 0 counts as never started, even with 5 000 ms watched.
        watched(5_000, started = 0)
        report()
        watched(500)
        report()
        // The second report for the same session sends nothing.
        report()

        assertEquals(listOf(500L to false), events.map { it.watchMs to it.completed })
    }

    @Test
    fun reachingTheEndOrWatchingWithinHalfASecondOfItCountsAsCompleted() {
        watched(100)
        // A Completed player state marks the session completed, even after only 100 ms.
        tracker.onState(PlayerState.Completed)
        report()
        // 59 500 ms is exactly 500 ms short of the 60 000 ms end, so it counts as completed; 59
        // 499 ms is 501 ms short, so it does not.
        watched(59_500)
        report(WatchEndReason.EPISODE_SWITCH)
        watched(59_499)
        report(WatchEndReason.EPISODE_SWITCH)

        assertEquals(listOf(true, true, false), events.map { it.completed })
        // The first event carries the session's start (1 000) as ts, and the vod (42) and episode
        // (3) from the session.
        assertEquals(listOf(1_000L, 42L, 3), events.first().let { listOf(it.ts, it.vodId, it.ep.toLong()) })
    }
}
