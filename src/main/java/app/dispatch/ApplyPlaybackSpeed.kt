/*
 * Coroutine task that, when invoked, writes the given speed through the presenter's speed store
 * and touches nothing else.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the chosen long-press speed.
 */
class ApplyPlaybackSpeed(
    private val presenter: OfflinePlayerPresenter,
    private val speed: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.speedStore.saveSpeed(speed)
    }
}
