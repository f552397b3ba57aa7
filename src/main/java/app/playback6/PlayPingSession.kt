/*
 * Bundles the suppliers, repository and lifecycle scope that a play-ping run needs, and builds the
 * callback that turns a reached milestone into a submission. The callback ignores the stage and
 * seconds. It rereads the duration and episode suppliers and launches one PlayPingSubmitter on the
 * lifecycle scope.
 */
package app.playback6

import androidx.lifecycle.LifecycleCoroutineScope
import app.auth.ticket.PlayPingRepository
import app.watchtime.PlayPingProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import videodetail.DetailStateSupplier

class PlayPingSession(
    val dataSource: DetailStateSupplier,
    val repo: PlayPingRepository,
    val scope: LifecycleCoroutineScope,
    val durationSource: DetailStateSupplier,
    val positionSource: DetailStateSupplier,
) {
    /** A reached milestone (stage, seconds counted, position in ms) sends one play ping. */
    val tracker: PlayPingProgress =
        PlayPingProgress { _: Any?, _: Any?, position: Any? ->
            val vodId = (durationSource.invoke() as Number).toLong()
            val episode = positionSource.invoke() as PlayPingEpisode
            // Milliseconds become whole seconds by truncation, so 95400 ms gives 95.
            val positionS = ((position as Number).toLong() / 1000L).toInt()
            scope.launch { PlayPingSubmitter(this@PlayPingSession, vodId, episode, positionS, episode.rawUrl, 0).submit() }
            Unit
        }
    var job: Job? = null
}
