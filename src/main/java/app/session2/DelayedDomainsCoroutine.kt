package app.session2

import kotlinx.coroutines.CoroutineScope

internal class DelayedDomainsCoroutine(private val service: SessionSyncer) : suspend (CoroutineScope) -> Any? {
  public override suspend operator fun invoke(scope: CoroutineScope): Any? {
    return qb.C_2.J(10_000L, RefreshDomainsCoroutine(service))
  }
}
