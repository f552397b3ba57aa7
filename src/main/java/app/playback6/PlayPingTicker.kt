/*
 * Polls the player once a second and reports batches of counted playback ticks to the tracker's
 * threshold callback. While the player is Playing, a tick counts only if the position moved more
 * than 250 ms since the last tick. On the 60th counted tick the count resets and 60 is reported.
 * In any other state, the pending count is flushed at once and the last position is cleared.
 */
package app.playback6

import app.player.PlayerState
import app.player.VideoPlayer
import app.player2.ShortsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PlayPingTicker(
    private val tracker: PlayPingTracker,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000L)
            val player = tracker.source.invoke() as VideoPlayer
            val state = player.playbackState
            val tick = tracker.pingState
            if (state == PlayerState.Playing) {
                val pos = player.positionMs
                val prev = tick.lastPositionMs as Long?
                tick.lastPositionMs = pos
                if (prev != null && pos - prev > 250L) {
                    val count = tick.count + 1
                    tick.count = count
                    val backoff = tick.onThreshold
                    if (count >= 60 && count >= 1) {
                        tick.count = 0
                        (backoff as ShortsCallback).invoke(count)
                    }
                }
            } else {
                // Flushes the ticks counted so far when playback stops.
                tick.lastPositionMs = null
                // For example, 42 counted ticks followed by a pause report 42 and restart the
                // count from zero, so no tick is reported twice.
                val pending = tick.count
                if (pending >= 1) {
                    tick.count = 0
                    (tick.onThreshold as ShortsCallback).invoke(pending)
                }
            }
        }
    }
}
