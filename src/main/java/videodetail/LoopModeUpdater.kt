/*
 * Coroutine body that stores its fixed loop mode through the controller's loop store each time it
 * is invoked.
 */
package videodetail

import kotlinx.coroutines.CoroutineScope
import app.preferences.LoopMode

class LoopModeUpdater(
    private val controller: PlayerControls,
    private val command: LoopMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.loopStore.setLoopMode(command)
    }
}
