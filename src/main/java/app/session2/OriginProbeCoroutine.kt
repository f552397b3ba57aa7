package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Probes a list of origins and an optional extra URL in parallel on the IO dispatcher and
 * returns true if any probe succeeded.
 */
internal class OriginProbeCoroutine(
  private val fetcher: DomainFetcher,
  private val sink: ProbeSink,
) {
  /**
   * Run parallel probes. The extra URL, when given, is placed before the origins.
   */
  suspend operator fun invoke(scope: CoroutineScope, origins: List<String>, extraUrl: String?): Boolean {
    val originTasks = origins.map { DomainFetchTask(fetcher, it, 0) }
    val extraTasks = listOfNotNull(extraUrl?.let { DomainFetchTask(fetcher, it, 1) })
    val all = extraTasks + originTasks

    val jobs = all.map { task -> scope.async(Dispatchers.IO) { TokenRefresher({ task() as Raw }, sink).run() } }
    val results = jobs.awaitAll()
    return results.any { it.gotResponse }
  }
}
