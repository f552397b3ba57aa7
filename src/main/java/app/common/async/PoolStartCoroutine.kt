/*
 * Suspending callable that calls pool.start() and returns its result.
 */
package app.common.async

import app.session2.SessionSyncer

class PoolStartCoroutine(private val pool: SessionSyncer) {

    suspend operator fun invoke() = pool.start()
}
