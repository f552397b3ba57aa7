package app.refresh

import app.session2.BackoffState
import app.session2.OriginHolder
import app.session2.OriginProbe
import app.session2.RefreshParams
import app.session2.originRefreshLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the probe rounds over the other candidate origins: each round probes them all at once and
 * hands the first that answers on; failed rounds retry after the [backoff] delay.
 */
class OriginRefresher(
    internal val probe: OriginProbe,
    internal val scope: CoroutineScope,
) {
    internal val lock = Any()
    internal val backoff = BackoffState()
    internal var refreshJob: Job? = null

    /** Probes [candidates] all at once; the first that answers, or null. */
    suspend fun pickOrigin(candidates: List<String>): String? =
        OriginHolder.probeFirst(candidates) { probe.probeOrigin(it) }

    /**
     * Starts a round over the candidates [params] gives. Unless [immediate], a round that is
     * already pending or running is left to finish instead.
     */
    fun scheduleRefresh(
        params: RefreshParams,
        immediate: Boolean,
        onRefreshed: (String) -> Unit,
        onProbeFailed: suspend () -> Unit,
    ) {
        synchronized(lock) {
            if (!immediate && refreshJob?.isActive == true) return
            refreshJob?.cancel()
            backoff.pending = true
            refreshJob = scope.launch {
                @Suppress("UNCHECKED_CAST")
                val candidates = params() as List<String>?
                if (candidates.isNullOrEmpty()) {
                    synchronized(lock) { backoff.pending = false }
                    return@launch
                }
                originRefreshLoop(this@OriginRefresher, candidates, params, onRefreshed, onProbeFailed)
            }
        }
    }

    /** Cancels the round in progress and starts the backoff over. */
    fun cancelRound() {
        synchronized(lock) {
            refreshJob?.cancel()
            refreshJob = null
            backoff.pending = false
            backoff.attempt = 0
        }
    }
}
