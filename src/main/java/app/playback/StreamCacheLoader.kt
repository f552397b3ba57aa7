/*
 * Prefetches the start of a stream into a cache downloader from the factory. The caller can poll
 * the downloader's startPosition while caching runs on the IO dispatcher. HLS-like URLs cache the
 * playlist, the first variant if any, and about ten seconds of segments from the current position,
 * capped at 8 MiB. Other URLs cache a fixed 2 MiB prefix. The outcome carries startPosition,
 * length and a label for the path taken.
 */
package app.playback

import androidx.core.net.toUri
import app.player4.CacheDownloader
import app.tellato.ProviderFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal class StreamCacheLoader(
    private val playlistFetcher: HlsPlaylistReader,
    private val cacheProvider: ProviderFactory,
) {
    /**
     * The match is a case-insensitive substring test, so a .m3u8 or /chunklist anywhere in the
     * URL, query included, selects the HLS path.
     */
    private val isCacheable = { url: String ->
        url.lowercase().contains(".m3u8") || url.lowercase().contains("/chunklist")
    }

    private val ioDispatcher = Dispatchers.IO

    internal suspend fun cacheStream(
        sourceUrl: String,
        requestHeaders: Map<String, String>,
        currentPosition: Long,
        registerActiveTarget: (() -> Any?) -> Unit,
    ): Outcome {
        val cacheTarget = cacheProvider.invoke() as CacheDownloader
        // A getter is handed over rather than a value, so the caller reads progress live instead
        // of a snapshot.
        registerActiveTarget { cacheTarget.startPosition }
        // The work runs in a new scope, not as a child of the caller, so the catch block below has
        // to cancel the deferred and the downloader by hand when the awaiting coroutine is
        // cancelled.
        val prefetchDeferred =
            CoroutineScope(ioDispatcher).async {
                val targetDescription =
                    if (isCacheable(sourceUrl)) {
                        cacheHls(cacheTarget, sourceUrl, requestHeaders, currentPosition)
                    } else {
                        // Progressive sources: cache only a 2 MiB prefix
                        cacheTarget.cache(sourceUrl.toUri(), requestHeaders, 0L, 2_097_152L)
                        if (currentPosition > 0L) "progressive from-0" else "progressive"
                    }
                targetDescription
            }
        try {
            val description = prefetchDeferred.await()
            val done = cacheTarget.startPosition
            val failed = cacheTarget.length
            return Outcome(done, failed, description)
        } catch (e: CancellationException) {
            prefetchDeferred.cancel()
            cacheTarget.cancelled = true
            cacheTarget.writer?.cancel()
            throw e
        }
    }

    private suspend fun cacheHls(
        cacheTarget: CacheDownloader,
        sourceUrl: String,
        requestHeaders: Map<String, String>,
        currentPosition: Long,
    ): String {
        var playlist = playlistFetcher.parsePlaylist(sourceUrl, requestHeaders)
        currentCoroutineContext().ensureActive()
        cacheTarget.cache(sourceUrl.toUri(), requestHeaders, 0L, -1L)
        var logMarker = "hls"
        val variantUrl = playlist.firstVariant
        // With a variant present, that variant playlist is cached and parsed again, and its
        // segments replace the master's.
        if (variantUrl != null) {
            currentCoroutineContext().ensureActive()
            cacheTarget.cache(variantUrl.toUri(), requestHeaders, 0L, -1L)
            playlist = playlistFetcher.parsePlaylist(variantUrl, requestHeaders)
            logMarker = "hls variant=first"
        }
        val segments = playlist.segments
        // Picks the first segment not yet finished at currentPosition. It is -1 when the position
        // lies past every segment, and then no segments are cached.
        val resumeIndex = segments.indexOfFirst { currentPosition < it.startMs + it.durationMs }
        // Take segments from the resume point until about 10 s of media is covered
        val targetSegments =
            if (resumeIndex >= 0) {
                val batch = mutableListOf<TimedHlsSegment>()
                var budgetMs = 0L
                for (seg in segments.subList(resumeIndex, segments.size)) {
                    batch.add(seg)
                    // Only the unplayed part of the first segment counts. For 6 s segments at 0,
                    // 6000 and 12000 with position 4000, the total goes 2000, 8000, 14000, so
                    // three segments are taken.
                    budgetMs += if (batch.size == 1) (seg.startMs + seg.durationMs - currentPosition) else seg.durationMs
                    if (budgetMs >= 10_000L) {
                        break
                    }
                }
                batch
            } else {
                emptyList()
            }
        for (seg in targetSegments) {
            currentCoroutineContext().ensureActive()
            // Overall byte budget of 8 MiB
            val remainingBytes = 8_388_608L - cacheTarget.startPosition
            if (remainingBytes <= 0L) {
                break
            }
            val byteLen =
                if (seg.byteLength > 0L) {
                    minOf(seg.byteLength, remainingBytes)
                } else {
                    remainingBytes
                }
            cacheTarget.cache(seg.uri.toUri(), requestHeaders, seg.byteOffset, byteLen)
        }
        return logMarker
    }
}
