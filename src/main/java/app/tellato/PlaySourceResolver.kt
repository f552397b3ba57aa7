/*
 * Turns a feed item into a playable `ParsedVideo`, trying steps in a fixed order: an optional
 * interceptor, a direct URL when the item has no source, the remote resolver, and finally the
 * fallback resolver. URLs prefixed with "tk:" are tickets, which need the remote resolver. A
 * shared generation counter lets `resolveSuspending` throw away results that finish after a newer
 * round has begun.
 */
package app.tellato

import app.episode.AdLoadException
import app.episode.ParsedVideo
import app.episode.PlayResolver
import app.episode.PlayUrlResolver
import app.episode.ResolvedEpisodeSource
import app.episode.TicketPrefetchResult
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import kotlin.coroutines.cancellation.CancellationException

class PlaySourceResolver(
    private val fallbackResolver: PlayResolver,
    private val remoteResolver: PlayUrlResolver?,
    private val interceptor: PlayUrlInterceptor? = null,
) {

    companion object {
        @JvmStatic
        fun shouldResolveSource(item: TellaToItem): Boolean {
            // Ticket URLs are never passed through source resolution here.
            if (item.playUrl.startsWith("tk:")) return false
            // An item with no play source always needs resolving.
            val source = item.playSource ?: return true
            return !com.bumptech.glide.e_2.t(source, item.playUrl)
        }
    }

    suspend fun resolveTkUrls(
        list: List<TellaToItem>,
    ): Any {
        val resolver = remoteResolver
        val firstItem = list.firstOrNull()
        val firstPlaySource = firstItem?.playSource
        // An empty result is returned when there is no remote resolver, the list is empty, or the
        // first item has no source. The first item's source is used for every ticket in the batch.
        if (resolver == null || firstItem == null ||
            firstPlaySource == null
        ) {
            return TicketPrefetchResult()
        }

        val tkItems = list
            .map { it.playUrl }
            .filter { it.startsWith("tk:") }

        if (tkItems.isEmpty()) return TicketPrefetchResult()

        return resolver.prefetchTickets(ArrayList(tkItems), firstPlaySource)
    }

    @JvmName("resolvePlayUrl")
    suspend fun resolvePlayUrl(item: TellaToItem): Result<ParsedVideo> {
        // A non-null interceptor result short-circuits every other step.
        interceptor?.invoke(item)?.let { return Result.success(it) }

        val source = item.playSource
        if (source == null) {
            // A ticket with no source cannot be resolved, so it fails with `AdLoadException(0,
            // null)`. A plain URL is played as it is, with no headers.
            return if (item.playUrl.startsWith("tk:")) {
                Result.failure(AdLoadException(0, null))
            } else {
                Result.success(
                    ParsedVideo(
                        url = item.playUrl,
                        headers = emptyMap(),
                    )
                )
            }
        }

        // A remote failure returns from `resolvePlayUrl` straight away. If the remote resolver is
        // missing, or returns a value that is not a `ResolvedEpisodeSource`, the fallback gets the
        // item's own source and URL.
        val resolved = remoteResolver?.resolvePlayUrl(source, item.playUrl)?.let { result ->
            result.exceptionOrNull()?.let { return Result.failure(it) }
            result.getOrNull() as? ResolvedEpisodeSource
        }

        return fallbackResolver.resolve(
            resolved?.source ?: source,
            resolved?.playUrl ?: item.playUrl,
        )
    }

    /** Bumped to invalidate the resolves still in flight; read and changed under its lock. */
    val generation = Generation()

    class Generation {
        val lock = Any()
        var value = 0
    }

    /** The play address of [item]; throws its failure, and cancels when a newer generation began meanwhile. */
    suspend fun resolveSuspending(item: TellaToItem): ParsedVideo {
        // The generation is read before the suspending call and again after it. The lock guards
        // each read, so any bump made while the resolve is suspended is detected. For example, a
        // start value of 3 against a current value of 4 cancels.
        val started = synchronized(generation.lock) { generation.value }
        val resolved = resolvePlayUrl(item).getOrThrow()
        if (synchronized(generation.lock) { generation.value } != started) throw CancellationException("resolve superseded")
        return resolved
    }

    suspend fun findTkId(item: TellaToItem): Long? {
        // This returns null for URLs that are not tickets, and when there is no remote resolver.
        if (!item.playUrl.startsWith("tk:")) return null
        return remoteResolver?.getExpiresAt(item.playUrl)
    }
}
