/*
 * Coroutine body that saves the fixed rate it was given through the controller's speed store.
 */
package videodetail

import kotlinx.coroutines.CoroutineScope

class PlaybackRateSetter(
    private val controller: PlayerControls,
    private val rate: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.speedStore.saveSpeed(rate)
    }
}
