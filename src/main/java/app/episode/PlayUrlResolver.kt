/*
 * Turns episode URLs into playable sources. URLs without the "tk:" prefix go through the native
 * gate, while "tk:" URLs are exchanged for tickets through the repository. Fetched tickets sit in
 * an expiring cache keyed by URL, and concurrent requests for the same URL share one in-flight
 * fetch recorded in inFlight. Within this class, both the cache and inFlight are touched only
 * while holding mutex. Fetches run in a supervisor scope on the IO dispatcher, so one failing
 * fetch does not cancel the others.
 */
package app.episode

import app.auth.ticket.EpisodeTicketSource
import app.auth.ticket.TicketExchangeException
import app.playauth2.ContextHolder
import app.playauth2.ErrorTextSource
import app.playauth2.PlayAuthErrorCode
import app.playauth2.PlayAuthException
import app.playauth2.PlayAuthProvider
import cache.LruCacheMap
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PlayUrlResolver @Inject constructor(
    internal val repo: EpisodeTicketSource,
    playAuth: PlayAuthProvider,
    private val failureText: ErrorTextSource,
) : TicketResolver {

    private val clock: () -> Long = System::currentTimeMillis
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds EpisodeEntry values whose expiresAt is an absolute clock() time; getCacheEntry drops
     * stale ones when they are read.
     */
    private val ticketCache = LruCacheMap(16, 2, 0.75f, true)
    internal val mutex = Mutex()
    /**
     * Maps a URL to the shared deferred of its running fetch; the flag records whether a prefetch
     * started it, which resolveTicket checks on failure.
     */
    internal val inFlight = mutableMapOf<String, InFlightTicket>()

    suspend fun cacheTicket(url: String, ticket: EpisodeTicket) {
        // A ticket with no positive lifetime is never cached, so each later lookup for that URL
        // fetches again.
        if (ticket.expiresInSeconds <= 0) return
        val ttl = ticket.expiresInSeconds * 1000L
        // Entries expire early by up to 30 s so a ticket is never handed out right before it lapses.
        val refresh = minOf(30_000L, ttl / 2)
        mutex.withLock {
            ticketCache[url] = EpisodeEntry(ticket, clock() + ttl - refresh)
        }
    }

    suspend fun prefetchTickets(urls: ArrayList<String>, playMode: PlaySourceModel): Any {
        // Under the lock, this picks at most three distinct "tk:" URLs that are neither cached nor
        // already being fetched. It registers each one in inFlight before any fetch starts, so
        // concurrent callers join that fetch instead of starting a duplicate.
        val pending = mutex.withLock {
            urls.distinct()
                .filter { it.startsWith("tk:") && getCacheEntry(it) == null && it !in inFlight }
                .take(3)
                .associateWith { CompletableDeferred<Result<EpisodeTicket>>() }
                .also { batch -> batch.forEach { (url, deferred) -> inFlight[url] = InFlightTicket(deferred, true) } }
        }
        if (pending.isEmpty()) return TicketPrefetchResult()
        val batchUrls = pending.keys.toList()
        // The caller waits for the whole batch. Each URL's deferred is completed before its
        // inFlight entry is removed, so anyone already awaiting it gets the result.
        return scope.launch {
            val deferredResults = batchUrls.map { url ->
                async {
                    val result = repo.fetchEpisodeTicket(url, playMode)
                    result.onSuccess { cacheTicket(url, it) }
                    pending.getValue(url).complete(result)
                    mutex.withLock { inFlight.remove(url) }
                    result
                }
            }
            deferredResults.awaitAll()
        }.join()
    }

    private suspend fun resolveTicket(
        url: String,
        playMode: PlaySourceModel,
        prefetched: Boolean,
    ): Result<EpisodeTicket> {
        // getOrPut makes the first caller for a URL start the fetch and every concurrent caller
        // await the same deferred; the fetch removes its own entry once it finishes.
        val entry = mutex.withLock {
            inFlight.getOrPut(url) {
                val deferred = scope.async {
                    val result = repo.fetchEpisodeTicket(url, playMode)
                    result.onSuccess { cacheTicket(url, it) }
                    mutex.withLock { inFlight.remove(url) }
                    result
                }
                InFlightTicket(deferred, false)
            }
        }
        val result = entry.deferred.await()
        // A failed prefetch is retried with a request of its own.
        return if (entry.prefetched && result.isFailure) {
            resolveTicket(url, playMode, prefetched)
        } else {
            result
        }
    }

    /**
     * Both read through getCacheEntry under the lock, so an expired entry yields null and is
     * evicted.
     */
    suspend fun getExpiresAt(url: String): Long? = mutex.withLock { getCacheEntry(url)?.expiresAt }
    suspend fun getTicket(url: String): EpisodeTicket? = mutex.withLock { getCacheEntry(url)?.ticket }

    /**
     * Returns false at once for URLs without the "tk:" prefix and true for a still-valid cached
     * ticket; otherwise it reports whether a fetch succeeds.
     */
    suspend fun tryRefresh(playMode: PlaySourceModel, url: String): Boolean {
        if (!url.startsWith("tk:")) return false
        if (getTicket(url) != null) return true
        return resolveTicket(url, playMode, true).isSuccess
    }

    override suspend fun resolvePlayUrl(
        playMode: PlaySourceModel,
        url: String,
    ): Result<ResolvedEpisodeSource> {
        // Plain URLs are never cached. They succeed only when the native library is available and
        // its gate returns a URL, and fail with the L07 error otherwise.
        if (!url.startsWith("tk:")) {
            val gated = if (PlayAuthNative.available) {
                PlayAuthNative.nativeGatePlainUrl(url)
            } else {
                null
            }
            if (gated != null) return Result.success(ResolvedEpisodeSource(gated, playMode))
            return Result.failure(createErrorFor(PlayAuthErrorCode.L07))
        }

        // A valid cached ticket is returned without touching inFlight.
        getTicket(url)?.let { return Result.success(ResolvedEpisodeSource(it.playUrl, it.source)) }

        resolveTicket(url, playMode, false).fold(
            onSuccess = { ticket ->
                return Result.success(ResolvedEpisodeSource(ticket.playUrl, ticket.source))
            },
            onFailure = { cause ->
                return Result.failure(
                    if (cause is PlayAuthException) {
                        // A PlayAuthException becomes a localized message for its code. A
                        // TicketExchangeException passes on its code and message. Any other error
                        // becomes code 0 with no message, and the original error is attached as
                        // the cause.
                        createErrorFor(cause.code)
                    } else {
                        AdLoadException(
                            (cause as? TicketExchangeException)?.code ?: 0,
                            (cause as? TicketExchangeException)?.message,
                        ).also {
                            if (cause !is TicketExchangeException) {
                                it.initCause(cause)
                            }
                        }
                    },
                )
            },
        )
    }

    /**
     * Always uses code 0 and puts the error code's name into the localized string read from the
     * context that failureText holds.
     */
    fun createErrorFor(code: PlayAuthErrorCode): AdLoadException = AdLoadException(
        code = 0,
        detailMessage = (failureText as ContextHolder).context.getString(R.string.app_ui_message_020, code.name),
    )

    private fun getCacheEntry(url: String): EpisodeEntry? {
        // Expiry is checked against clock() on each read: an entry whose expiresAt is at or before
        // now is removed and treated as missing. Every caller in this class holds mutex when
        // calling this.
        val entry = ticketCache[url] as EpisodeEntry? ?: return null
        val currentTime = clock()
        if (entry.expiresAt <= currentTime) {
            ticketCache.remove(url)
            return null
        }
        return entry
    }

}
