/*
 * Suspends until pool.awaitInitialized() returns; LayoutFlow bounds this wait with a 25 s timeout.
 */
package app.common.async

import app.session2.SessionSyncer

class PoolWarmupCoroutine(private val pool: SessionSyncer) {

    suspend operator fun invoke() {
        pool.awaitInitialized()
    }
}
