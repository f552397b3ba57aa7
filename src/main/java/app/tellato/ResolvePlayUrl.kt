/*
 * Resolves a play URL for one item, caches it under the item id with an expiry, and notifies the
 * cache.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

internal class ResolvePlayUrl(
    private val cache: PlayUrlCache,
    private val sourceItem: TellaToItem
) {
    suspend fun run() {
        val parsed = try {
            runCatching {
                cache.loaderFactory().resolvePlayUrl(sourceItem)
            }.getOrElse { Result.failure(it) }
        } finally {
            // Clears the in-flight mark for the id whatever the outcome.
            cache.inFlight.remove(sourceItem.id)
        }
        val value = parsed.getOrNull() ?: return
        val expiresAt = runCatching { cache.tkLoader.findTkId(sourceItem) }
            .getOrNull() ?: (cache.defaultTtlMs() + 2 * 60_000L)
        cache.urlCache[sourceItem.id] = CachedPlayUrl(
            parsed = value,
            expiresAt = expiresAt,
            rawUrl = sourceItem.playUrl
        )
        cache.onResolved(sourceItem, value)
    }
}
