/*
 * Suspends until the syncer finishes initializing; DelayedRefreshCoroutine limits this wait to 20
 * seconds.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine(private val service: SessionSyncer) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    service.awaitInitialized()
  }
}
