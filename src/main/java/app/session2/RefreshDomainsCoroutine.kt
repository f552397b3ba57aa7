/*
 * Returns whatever ensureProbe yields; DelayedDomainsCoroutine limits this call to 10 seconds.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope

internal class RefreshDomainsCoroutine(private val service: SessionSyncer) : suspend (CoroutineScope) -> Any? {
  public override suspend operator fun invoke(scope: CoroutineScope): Any? {
    return service.ensureProbe()
  }
}
