/*
 * Polls the player once a second and turns steady playback into play-ping milestones. Each tick in
 * the Playing state whose position moved more than 250 ms past the previous tick adds one to the
 * shared tracker's count. The tracker's stage makes each milestone fire once per episode, first at
 * 30 counted ticks and then at 300. Any other state clears the last position, so the next
 * comparison starts fresh.
 */
package app.playback6

import app.player.PlayerState
import app.player.VideoPlayer
import app.tabhost.SwitchCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PlayPingCollector(
    private val session: PlayPingSession,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(1000L)
            val player = session.dataSource.invoke() as VideoPlayer
            val state = player.playbackState
            val tracker = session.tracker
            if (state != PlayerState.Playing) {
                tracker.lastPositionMs = null
            } else {
                val dur = (session.durationSource.invoke() as Number).toLong()
                val ep = session.positionSource.invoke() as PlayPingEpisode
                // Ticks with a duration of zero or less change nothing, not even the last
                // position.
                if (dur > 0L) {
                    // The key joins the duration value with the episode's source index and index,
                    // for example 1500#0#3. Any change to it resets the count, the stage and the
                    // last position.
                    val key = "$dur#${ep.sourceIndex}#${ep.index}"
                    val pos = player.positionMs
                    // A new episode restarts counting.
                    if (key != tracker.episodeKey) {
                        tracker.episodeKey = key
                        tracker.count = 0
                        tracker.stage = 0
                        tracker.lastPositionMs = null
                    }
                    val prev = tracker.lastPositionMs as Long?
                    tracker.lastPositionMs = pos
                    // Counts only ticks in which the position advanced.
                    if (prev != null && pos - prev > 250L) {
                        tracker.count += 1
                        val seconds = tracker.count
                        val stage = tracker.stage
                        val proceed = tracker.callback as SwitchCallback
                        // The stage is raised before the callback runs, so stage 1 fires only on
                        // reaching 30 and stage 2 only on reaching 300. After that the count keeps
                        // growing but makes no further calls.
                        if (stage == 0 && seconds >= 30) {
                            tracker.stage = 1
                            proceed.invoke(1, seconds, pos)
                        } else if (stage == 1 && seconds >= 300) {
                            tracker.stage = 2
                            proceed.invoke(2, seconds, pos)
                        }
                    }
                }
            }
        }
    }
}
