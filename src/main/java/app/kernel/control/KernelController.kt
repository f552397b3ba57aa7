/*
 * Takes suspend actions from any caller and hands them to one InitKernelJob, which runs them in
 * submission order on the IO dispatcher. The save and set jobs in this package read their stores
 * from this controller's fields.
 */
package app.kernel.control

import player.AudioController
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.playback3.PlaybackPreferenceStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Queues settings actions and runs them one at a time on a background scope.
 */
class KernelController @Inject constructor(
    val kernelStore: KernelPreferences,
    val kernelManager: KernelRouter,
    val preferenceStore: PlaybackPreferenceStore,
    val pipStore: AudioController
) {

    /**
     * With unlimited capacity, a send never waits for room; actions sit here until the single
     * consumer reaches them.
     */
    val actionChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        // The consumer is launched once, when the controller is built, so every action submitted
        // to this instance goes through the same ordered loop.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch(block = InitKernelJob(this))
    }

    /**
     * Returns at once without suspending; the action runs later on the IO dispatcher.
     */
    fun submit(action: suspend () -> Unit) {
        actionChannel.trySend(action)
    }
}
