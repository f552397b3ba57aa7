package app.playback6

import androidx.lifecycle.LifecycleCoroutineScope
import app.auth.ticket.PlayPingRepository
import app.tabhost.SwitchCallback
import app.watchtime.PlayPingProgress
import kotlinx.coroutines.Job
import videodetail.DetailStateSupplier

/**
 * Shared state for one play-ping run: player, duration and episode sources, repository, and
 * milestone progress.
 */
class PlayPingSession(
    val dataSource: DetailStateSupplier,
    val repo: PlayPingRepository,
    val scope: LifecycleCoroutineScope,
    val durationSource: DetailStateSupplier,
    val positionSource: DetailStateSupplier,
) {
    val tracker: PlayPingProgress =
        PlayPingProgress(
            SwitchCallback(this, 10),
        )
    var job: Job? = null
}
