/*
 * Holds the player source, reporter, sampler and lifecycle scope used by the once-a-second ticker,
 * plus shared tick state whose threshold callback is bound back to this tracker.
 */
package app.playback6

import androidx.lifecycle.LifecycleCoroutineScope
import app.player2.ShortsCallback
import app.watchtime.GateRewardCallback
import app.watchtime.TitleSearchCache
import app.watchtime.WatchTimeLedger
import kotlinx.coroutines.Job
import videodetail.VideoDetailAction

class PlayPingTracker(
    val source: VideoDetailAction,
    val reporter: TitleSearchCache,
    val scope: LifecycleCoroutineScope,
    val sampler: WatchTimeLedger,
) {
    /**
     * The ticker reads and updates this state's position and count, not the tracker's own
     * lastPositionMs.
     */
    val pingState: GateRewardCallback =
        GateRewardCallback().apply {
            onThreshold = ShortsCallback(this@PlayPingTracker, 8)
        }
    var lastPositionMs: Long = 0
    var job: Job? = null
}
