/*
 * Resolves tickets for one batch of items through the preloader's URL resolver, writes one summary
 * log line, then passes each item that now has a ticket to the media resolver for preloading. Any
 * exception from resolving except cancellation becomes a TicketPrefetchResult whose rejected field
 * holds it. Cancellation, and a rejection of the whole batch, both remove the items' ids from the
 * preloader's batchedIds.
 */
package app.tellato

import app.auth.ticket.TicketExchangeException
import app.episode.TicketPrefetchResult
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Resolves a batch of items, logs the outcome and queues the items that resolved. */
class BatchResultCoroutine(
    private val items: List<TellaToItem>,
    private val preloader: TellaToPreloader,
    private val seriesId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefetch = try {
            // A return value that is not a TicketPrefetchResult becomes an empty one. runCatching
            // also catches CancellationException, so getOrElse rethrows it to reach the catch
            // below.
            runCatching { preloader.urlResolver.resolveTkUrls(items) as? TicketPrefetchResult ?: TicketPrefetchResult() }
                .getOrElse { if (it is CancellationException) throw it; TicketPrefetchResult(rejected = it) }
        } catch (e: CancellationException) {
            for (item in items) {
                preloader.batchedIds.remove(item.id)
            }
            throw e
        }

        val failure = prefetch.rejected
        val attempted = prefetch.attempted
        val logger = preloader.logger
        // An empty attempted set means nothing was sent, so the fail list is left empty.
        if (attempted.isEmpty()) {
            logger.log("batch-result series=" + seriesId + " ok=0 fail=[] (all cached or in flight)")
        } else if (failure != null) {
            val exchangeException = failure as? TicketExchangeException
            // The code is the exchange code, or the exception's simple class name such as
            // IOException.
            val code: Any = exchangeException?.code ?: failure.javaClass.simpleName
            val message = exchangeException?.message
            logger.log("batch-rejected series=" + seriesId + " code=" + code + " msg=" + (message ?: ""))
        } else {
            val rejected = prefetch.failures
            val failures = ArrayList<String>(rejected.size)
            for ((key, value) in rejected) {
                val exchangeException = value as? TicketExchangeException
                val code: Any = exchangeException?.code ?: value.javaClass.simpleName
                // Keys shorter than eight characters are kept whole. With 5 attempted and 2
                // failures the log reads ok=3.
                failures.add(key.takeLast(8) + ":" + code.toString())
            }
            logger.log("batch-result series=" + seriesId + " ok=" + (attempted.size - rejected.size) + " fail=" + failures)
        }
        // Only a whole-batch rejection clears the ids. Per-item failures leave them in batchedIds.
        if (prefetch.rejected != null) {
            for (item in items) {
                preloader.batchedIds.remove(item.id)
            }
        }

        val resolved = ArrayList<TellaToItem>()
        for (item in items) {
            // An exception from findTkId counts as no ticket, so that item is skipped.
            val ticket = runCatching { preloader.urlResolver.findTkId(item) }.getOrNull()
            if (ticket != null) {
                resolved.add(item)
            }
        }
        val preloadQueue = preloader.mediaResolver
        for (item in resolved) {
            preloadQueue.preload(item)
        }
    }
}
