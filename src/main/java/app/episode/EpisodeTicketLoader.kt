/*
 * Fetches tickets for a batch of episodes in one repository call and turns that outcome into one
 * result per episode. It caches each ticket that arrived and reports the episodes that failed. The
 * finally block runs on success, exception or cancellation. Under the resolver's mutex it first
 * removes the in-flight entries still tied to this batch's gates, then completes every gate so
 * waiters resume.
 */
package app.episode

import app.auth.ticket.TicketExchangeException
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

internal class EpisodeTicketLoader(
    private val resolver: PlayUrlResolver,
    private val episodeNames: List<String>,
    private val playSource: PlaySourceModel,
    private val pendingRequests: LinkedHashMap<String, CompletableDeferred<Result<EpisodeTicket>>>,
) {

    suspend fun load(): TicketPrefetchResult {
        var batchResults: List<Result<EpisodeTicket>> = emptyList()
        try {
            val exchangeResult = resolver.repo.fetchEpisodeTicketBatch(
                episodeTokens = episodeNames,
                sourceId = playSource,
            )
            // If the exchange failed, every episode gets its cause; if it succeeded with fewer
            // entries than names, missing indices get a fallback failure, e.g. three names and two
            // tickets make the third fail.
            batchResults = episodeNames.indices.map { index ->
                val cause = exchangeResult.exceptionOrNull()
                if (cause == null) {
                    exchangeResult.getOrThrow().getOrNull(index)
                        ?: Result.failure(TicketExchangeException(0, null))
                } else {
                    Result.failure(cause)
                }
            }

            val errors = mutableListOf<Pair<String, Throwable>>()

            for ((index, name) in episodeNames.withIndex()) {
                val result = batchResults[index]
                result.getOrNull()?.let { ticket ->
                    resolver.cacheTicket(name, ticket)
                }
            }

            for ((index, name) in episodeNames.withIndex()) {
                val result = batchResults[index]
                result.exceptionOrNull()?.let { errors += name to it }
            }

            val failureMap = errors.toMap()
            // After a failed exchange every error is the same cause, so failures stays empty and
            // the cause is reported only through rejected.
            val ticketFailures = if (exchangeResult.isSuccess) failureMap else emptyMap()

            return TicketPrefetchResult(
                attempted = episodeNames,
                failures = ticketFailures,
                rejected = exchangeResult.exceptionOrNull(),
            )
        } finally {
            // Drop in-flight entries still owned by this batch, then release every waiter.
            withContext(NonCancellable) { resolver.mutex.withLock {
                for ((name, gate) in pendingRequests) {
                    // The identity check leaves in place an entry that a newer request has
                    // replaced.
                    if (resolver.inFlight[name]?.deferred === gate) {
                        resolver.inFlight.remove(name)
                    }
                }
            } }
            // If the fetch threw, batchResults is still empty, so every gate gets the fallback
            // failure; getValue throws for a name without a gate.
            for ((index, name) in episodeNames.withIndex()) {
                val gate = pendingRequests.getValue(name)
                val result = batchResults.getOrNull(index)
                    ?: Result.failure(TicketExchangeException(0, null))
                gate.complete(result)
            }
        }
    }
}
