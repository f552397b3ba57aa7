/*
 * Coroutine task that writes the given loop mode to the presenter's loop store; it does not change
 * the player itself.
 */
package app.dispatch

import app.preferences.LoopMode
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the chosen loop mode.
 */
class RunSettingsRequest(
    private val presenter: OfflinePlayerPresenter,
    private val loopMode: LoopMode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.loopStore.setLoopMode(loopMode)
    }
}
