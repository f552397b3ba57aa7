package app.session2

import app.refresh.OriginRefresher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One pass of the origin refresh.
 *
 * Probes [candidates] all-at-once. On success the winner goes to
 * [onRefreshed]. Otherwise the refresher's backoff decides whether to retry:
 * if it yields a delay, [onProbeFailed] runs and another refresh is scheduled
 * on the refresher's scope after that delay.
 */
suspend fun originRefreshLoop(
    refresher: OriginRefresher,
    candidates: List<String>,
    params: RefreshParams,
    onRefreshed: (String) -> Unit,
    onProbeFailed: suspend () -> Unit,
) {
    // Probe all-at-once; return first positive; cancel losers.
    val winner = OriginHolder.probeFirst(candidates) { candidate ->
        refresher.probe.probeOrigin(candidate)
    }

    // Report the outcome to the backoff; null means no further retry.
    val delayMs = synchronized(refresher.lock) {
        // The outcome is reported before branching, so the backoff also hears about successes.
        refresher.backoff.nextDelay(winner != null)
    }

    if (winner != null) {
        // Success: stop refreshing.
        onRefreshed(winner)
        return
    }

    // No further delay means give up, without calling onProbeFailed.
    if (delayMs == null) return

    onProbeFailed()

    // Launched on the refresher's scope so the retry outlives this call.
    val retryJob = refresher.scope.launch {
        delay(delayMs)
        refresher.scheduleRefresh(params, true, onRefreshed, onProbeFailed)
    }
    synchronized(refresher.lock) {
        // Recorded under the same lock, replacing the previous refreshJob reference.
        refresher.refreshJob = retryJob
    }
}
