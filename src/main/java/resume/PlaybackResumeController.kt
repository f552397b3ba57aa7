package resume

import app.player.skip.SkipConfigStore
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps the player's position so a player rebuilt after the activity was recreated starts where it
 * stopped. Progress is followed all the time; every [SAVE_INTERVAL_MS] the latest position becomes
 * the saved one, which a start at 0 is moved to while [restoredFromState] is set.
 */
class PlaybackResumeController(
    val player: BWVideoDetailPlayer,
    val scope: CoroutineScope,
    val store: SkipConfigStore,
) {
    var restoredFromState: Boolean = false
    var started: Boolean = false
    var saveJob: Job? = null
    private var lastPositionMs = 0L
    private var savedPositionMs = 0L

    fun adjustStartPosition(position: Long): Long =
        if (position <= 0L && restoredFromState && savedPositionMs > 0L) savedPositionMs else position

    suspend fun observeProgress() {
        suspendCancellableCoroutine<Unit> { cont ->
            val listener: (Long, Long) -> Unit = { position, _ -> lastPositionMs = position }
            player.addProgressListener(listener)
            cont.invokeOnCancellation { player.removeProgressListener(listener) }
        }
    }

    // A seek moves the kept position at once, without waiting for the next progress report.
    suspend fun observeSource() {
        suspendCancellableCoroutine<Unit> { cont ->
            val listener: (Long) -> Unit = { position -> lastPositionMs = position }
            player.addSeekListener(listener)
            cont.invokeOnCancellation { player.removeSeekListener(listener) }
        }
    }

    suspend fun persistPeriodically() {
        while (true) {
            delay(SAVE_INTERVAL_MS)
            if (lastPositionMs > 0L) savedPositionMs = lastPositionMs
        }
    }

    fun reset() {
        lastPositionMs = 0L
        savedPositionMs = 0L
        restoredFromState = false
    }

    companion object {
        const val SAVE_INTERVAL_MS = 5_000L
    }
}
