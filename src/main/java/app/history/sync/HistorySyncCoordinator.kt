/*
 * Buffers the samples passed to record in an unbounded channel and, from construction on, runs
 * lockedSync with this instance in a coroutine on the IO dispatcher; recorder returns the
 * coordinator itself.
 */
package app.history.sync

import app.repository.PlaybackHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class HistorySyncCoordinator @Inject constructor(
    val repo: PlaybackHistoryRepository,
) : HistoryManager {
    /**
     * Unlimited capacity lets trySend in record succeed without suspending unless the channel is
     * closed.
     */
    val channel = Channel<WatchHistorySample>(
        capacity = Channel.UNLIMITED,
    )

    init {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            lockedSync(this@HistorySyncCoordinator)
        }
    }

    /** The manager that PlaybackReporter records through. */
    val recorder: HistoryManager
        get() = this

    override fun record(sample: WatchHistorySample) {
        channel.trySend(sample)
    }
}
