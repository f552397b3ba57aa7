/*
 * Prefetches the start of media URLs into a cache so playback can begin quickly. Requests wait in
 * pendingQueue, and startPendingJobs moves them into activeJobs at most two at a time. Each one
 * becomes a coroutine that runs downloadAndCache on the IO dispatcher, then frees its slot and
 * pulls the next request. Every download step first suspends until concurrencyLimiter holds true.
 * cancelJob, cancelAll and removeAndCancel stop work through the shared maps, while recentKeys and
 * skippedKeys keep the last 32 finished and skipped URLs.
 */
package app.player4

import android.os.SystemClock
import app.playback2.HlsUrlDetector
import app.preload.AttPreloadHandle
import app.tellato.detail2.PanelBridge
import app.player4.DigestFactory.Companion.truncateUrl
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class PrecacheManager(
    private val scope: CoroutineScope,
    private val mediaRepository: PanelBridge,
    private val cacheFactory: () -> CacheDownloader,
    private val dataSourceProvider: DataSourceProvider,
    internal val logger: TraceLogger,
    private val prefetchFlag: FeaturePrefetchEnabled,
    /** The ATT kernel's preload context; null when there is no ATT session. */
    internal val attPreloadHandle: AttPreloadHandle? = null,
) {
    /** URLs handed to the ATT kernel's preload and not cancelled since. */
    internal val attPreloaded: MutableSet<String> = LinkedHashSet()

    /** Whether the Exo kernel, whose cache the precache fills, is the one in use. */
    internal fun isExoActive(): Boolean = dataSourceProvider()

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val clock: () -> Long = SystemClock::elapsedRealtime
    internal var pendingQueue = emptyList<PrecacheRequest>()
    internal val activeJobs: MutableMap<String, CacheTask> = LinkedHashMap()
    /**
     * Caps how many downloads run at once; startPendingJobs starts a request only while activeJobs
     * holds fewer entries than this.
     */
    private val maxConcurrentJobs = 2
    internal val recentKeys: MutableSet<String> = LinkedHashSet()
    /**
     * Gate that starts false; each download step suspends in first { it } until something sets it
     * true, so no bytes are fetched before then.
     */
    internal val concurrencyLimiter: kotlinx.coroutines.flow.MutableStateFlow<Boolean> = kotlinx.coroutines.flow.MutableStateFlow(false)
    internal val skippedKeys: MutableSet<String> = LinkedHashSet()
    private val completedKeys: MutableSet<String> = LinkedHashSet()

    internal fun cancelJob(key: String) {
        // The entry is removed before cancelling, so the job's own finally finds no matching
        // writer and leaves the map alone. Besides cancelling the coroutine, the downloader is
        // flagged cancelled and its inner writer is cancelled.
        activeJobs.remove(key)?.let { active ->
            val cacheJob = active.writer as CacheDownloader
            active.source?.cancel()
            cacheJob.cancelled = true
            (cacheJob as CacheDownloader).writer?.cancel()
            logger.log(
                "precache cancel ${truncateUrl(key)} bytes=${cacheJob.startPosition} ms=${clock() - active.lengthBytes} reason=",
            )
        }
    }

    internal fun logSkip(
        key: String,
        reason: String,
    ) {
        logger.logOnce("$key|$reason", "skip ${truncateUrl(key)} reason=$reason")
    }

    internal fun cancelAll() {
        pendingQueue = emptyList()
        // Copies the keys because cancelJob removes entries from activeJobs while the loop runs.
        val keys = ArrayList(activeJobs.keys)
        for (key in keys) {
            cancelJob(key)
        }
    }

    internal fun startPendingJobs() {
        while (activeJobs.size < maxConcurrentJobs && pendingQueue.isNotEmpty()) {
            val request = pendingQueue.first()
            pendingQueue = pendingQueue.drop(1)
            val writer = cacheFactory()
            val jobStart = clock()
            val key = request.url
            val keyTruncated = truncateUrl(key)
            val kind = if (HlsUrlDetector.detectStreamType(key) == null) "progressive" else "hls"

            logger.log("precache start $keyTruncated kind=$kind")
            // Started lazily so activeJobs holds this task before the body can run; otherwise a
            // job that finished at once could reach its finally before the entry existed, and the
            // entry would never be cleared.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                val currentJob = coroutineContext.job
                try {
                    // The download runs outside this coroutine's job, so currentJob.ensureActive
                    // is passed in to let each download step notice when this job is cancelled.
                    val error = runDownloadJob(writer) {
                        try {
                            downloadAndCache(writer, key, request.headers) { currentJob.ensureActive() }
                            null
                        } catch (cancellation: CancellationException) {
                            throw cancellation
                        } catch (exception: Exception) {
                            exception
                        }
                    }
                    // Nothing written and nothing found in the cache.
                    val isEmpty = error == null && writer.startPosition == 0L && writer.length == 0L
                    // Example: no error with startPosition 0 and length 5000 gives done with
                    // reason already-cached; no error with both at zero gives fail with reason
                    // empty.
                    val status = if (error == null && !isEmpty) "done" else "fail"
                    val reason = when {
                        error != null -> error.javaClass.simpleName
                        isEmpty -> "empty"
                        writer.startPosition == 0L -> "already-cached"
                        else -> ""
                    }
                    logger.log(
                        "precache $status $keyTruncated bytes=${writer.startPosition} ms=${clock() - jobStart} reason=$reason",
                    )
                    if (status == "done") {
                        // Keeps at most 32 finished URLs and evicts the oldest inserted one, since
                        // the set keeps insertion order.
                        if (recentKeys.size >= 32) {
                            recentKeys.remove(recentKeys.first())
                        }
                        recentKeys.add(key)
                    }
                } finally {
                    // Removes the entry only if it still belongs to this writer, leaving untouched
                    // a later task for the same URL or an entry a cancel already removed.
                    if (activeJobs[key]?.writer === writer) {
                        activeJobs.remove(key)
                    }
                }
                // Refills the freed slot from pendingQueue.
                startPendingJobs()
            }
            activeJobs[key] = CacheTask(job, writer, jobStart)
            job.start()
        }
    }

    private suspend fun runDownloadJob(
        writer: CacheDownloader,
        download: suspend () -> Exception?,
    ): Exception? {
        // The async runs in a fresh scope rather than as a child of the caller, so cancelling the
        // caller does not reach it on its own. The catch below therefore cancels the deferred and
        // the writer by hand before rethrowing.
        val deferred = CoroutineScope(ioDispatcher).async { download() }
        return try {
            deferred.await()
        } catch (throwable: CancellationException) {
            deferred.cancel()
            (writer).cancelled = true
            writer.writer?.cancel()
            throw throwable
        }
    }

    private suspend fun downloadAndCache(
        writer: CacheDownloader,
        url: String,
        headers: Map<String, String>,
        checkJob: () -> Unit,
    ) {
        val context = coroutineContext
        // Checks both this download's own context and the outer precache job, which is passed in
        // as checkJob.
        val checkCancelled = {
            context.ensureActive()
            checkJob()
        }
        val uri = android.net.Uri.parse(url)
        if (HlsUrlDetector.detectStreamType(url) == null) {
            concurrencyLimiter.first { it }
            checkCancelled()
            // Progressive streams: cache the first 2 MiB.
            writer.cache(uri, headers, 0L, 2097152L)
            return
        }
        // For HLS the playlist is fetched and then cached whole (length -1). If it names a
        // variant, that variant playlist is cached and fetched in its place, so its segments are
        // the ones used.
        var playlist = withContext(Dispatchers.IO) { HlsPlaylistFetcher(mediaRepository, uri, headers).fetch() }
        checkCancelled()
        writer.cache(uri, headers, 0L, -1L)
        val variant = playlist.firstVariant
        if (variant != null) {
            checkCancelled()
            writer.cache(variant, headers, 0L, -1L)
            playlist = withContext(Dispatchers.IO) { HlsPlaylistFetcher(mediaRepository, variant, headers).fetch() }
        }
        val segments = playlist.segments
        // Only the first segment is cached.
        for (segment in segments.take(1)) {
            concurrencyLimiter.first { it }
            checkCancelled()
            // HLS segments are capped at 600 KiB.
            val length = if (segment.length == -1L) {
                614400L
            } else {
                minOf(segment.length, 614400L)
            }
            writer.cache(segment.uri, headers, segment.position, length)
        }
    }

    internal suspend fun removeAndCancel(url: String) {
        // Records the URL in skippedKeys, capped at 32 with the oldest dropped, and removes any
        // queued request for it.
        if (skippedKeys.size >= 32) {
            skippedKeys.remove(skippedKeys.first())
        }
        skippedKeys.add(url)
        pendingQueue = pendingQueue.filter { request -> request.url != url }
        val active = activeJobs[url] ?: return
        cancelJob(url)
        // Waits at most 1500 ms for the cancelled job to finish, and returns anyway on timeout.
        withTimeoutOrNull(1500L) {
            active.source?.join()
        }
    }
}
