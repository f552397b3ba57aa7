/*
 * Runs the syncer's domain probe with a 10-second limit, and yields null if the probe has not
 * finished by then.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class DelayedDomainsCoroutine(private val service: SessionSyncer) : suspend (CoroutineScope) -> Any? {
  public override suspend operator fun invoke(scope: CoroutineScope): Any? {
    return withTimeoutOrNull(10_000L) { RefreshDomainsCoroutine(service)(this) }
  }
}
