package app.session2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Process-wide holder of the adopted service origin.
 *
 * [probeFirst] probes the candidates all-at-once and returns the first
 * positively-probing candidate, cancelling the losers.
 */
object OriginHolder {
    /**
     * Volatile lets lock-free readers see the latest write. Writes go through setOrigin.
     * The system property `app.origin` (scheme://host:port), when set, is the origin from the
     * start, in place of the native domain list.
     */
    @Volatile
    @JvmField
    var origin: String? = System.getProperty("app.origin")

    /** The adopted origin, or null while none is adopted. */
    fun peek(): String? = origin

    @Synchronized
    fun setOrigin(newOrigin: String) {
        origin = newOrigin
    }

    /**
     * Probe every candidate all-at-once. Bounded by [PROBE_TIMEOUT_MS].
     * Returns the first candidate that positively probes; cancels the rest.
     * Returns null if there are no candidates, all fail or the timeout hits.
     */
    suspend fun probeFirst(
        candidates: List<String>,
        probeAll: suspend (String) -> Boolean,
    ): String? {
        if (candidates.isEmpty()) return null
        return coroutineScope {
            val winner = CompletableDeferred<String?>()
            val jobs = candidates.map { candidate ->
                launch {
                    // Only the first complete takes effect, so later positives are ignored.
                    if (probeAll(candidate)) winner.complete(candidate)
                }
            }
            // Resolve null if joinAll completes without a winner (all failed).
            val watcher = launch {
                jobs.joinAll()
                // This is a no-op if a winner already completed, so null means every probe failed.
                winner.complete(null)
            }
            val result = withTimeoutOrNull(PROBE_TIMEOUT_MS) { winner.await() }
            // Without cancelling these, coroutineScope would wait for slow probes after the result
            // is known.
            jobs.forEach { it.cancel() }
            watcher.cancel()
            result
        }
    }
}
