package app.tellato

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the preloader's delay, then clears the controller's flag. */
class DelayedResetCoroutine(
    private val preloader: TellaToPreloader,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, the flag stays true.
        delay(preloader.retargetDelayMs)
        preloader.controller.active.value = false
    }
}
