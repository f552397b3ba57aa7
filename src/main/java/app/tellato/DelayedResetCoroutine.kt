package app.tellato

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the preloader's delay, then lets the controller's downloads run again. */
class DelayedResetCoroutine(
    private val preloader: TellaToPreloader,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, the flag stays true.
        delay(preloader.retargetDelayMs)
        preloader.controller.concurrencyLimiter.value = true
    }
}
