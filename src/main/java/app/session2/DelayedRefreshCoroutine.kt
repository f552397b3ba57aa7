package app.session2

import kotlinx.coroutines.CoroutineScope

internal class DelayedRefreshCoroutine(private val service: SessionSyncer) : suspend (CoroutineScope) -> Any? {
  public override suspend operator fun invoke(scope: CoroutineScope): Any? {
    return qb.C_2.J(20_000L, RefreshCoroutine(service))
  }
}
