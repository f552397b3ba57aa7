package app.tellato

import app.episode.ParsedVideo
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Play addresses of feed items resolved ahead of playback (the preloader's media resolver): each
 * item resolves once at a time through [ResolvePlayUrl] and its result is kept until it expires.
 */
internal class PlayUrlCache(
    private val resolver: PlaySourceResolver,
    private val scope: CoroutineScope,
    private val now: () -> Long,
    val onResolved: (TellaToItem, ParsedVideo) -> Unit = { _, _ -> },
) {
    val urlCache = HashMap<Long, CachedPlayUrl>()
    val inFlight = HashMap<Long, Job>()
    val tkLoader: PlaySourceResolver get() = resolver

    fun loaderFactory(): PlaySourceResolver = resolver

    fun defaultTtlMs(): Long = now()

    /** Ids [preload] was asked for (the latest 16): the presenter tells a parse prefetch hit from a miss by them. */
    val requestedIds = LinkedHashSet<Long>()

    /** Starts resolving [item] ahead of its turn unless a fresh address is cached or a resolve runs. */
    fun preload(item: TellaToItem) {
        requestedIds.remove(item.id)
        if (requestedIds.size >= 16) requestedIds.remove(requestedIds.first())
        requestedIds.add(item.id)
        resolveMedia(item)
    }

    /** The cached address of [item] while it is fresh and for the same raw URL, else null; starts nothing. */
    fun peek(item: TellaToItem): ParsedVideo? =
        urlCache[item.id]?.takeIf { it.rawUrl == item.playUrl && it.expiresAt > now() }?.parsed

    /** The cached address of [item] while it is fresh and for the same raw URL; otherwise starts resolving it and returns null. */
    fun resolveMedia(item: TellaToItem): ParsedVideo? {
        peek(item)?.let { return it }
        if (item.id !in inFlight) {
            val job = scope.launch(start = CoroutineStart.LAZY) { ResolvePlayUrl(this@PlayUrlCache, item).run() }
            inFlight[item.id] = job
            job.start()
        }
        return null
    }
}
