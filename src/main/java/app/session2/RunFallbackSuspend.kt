/*
 * Waits for the owner to finish initializing, sleeps for the step's backoffMillis and then clears
 * the session cache; step must be a RoundExhaustedStep or the cast throws.
 */
package app.session2

import kotlinx.coroutines.delay

internal class RunFallbackSuspend(private val owner: SessionSyncer, private val step: MembershipStatus) {

    suspend fun run() {
        owner.awaitInitialized()
        val s = step as RoundExhaustedStep
        delay(s.backoffMillis)
        owner.sessionManager.get().clearCache()
    }
}
