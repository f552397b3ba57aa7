/*
 * Preloads the leading segments of an HLS stream into a disk cache and reports the bytes written
 * to registered callbacks. A job is started by PreloadJobTask mode 0, which sets the store and may
 * probe the URL; startPlaylistFetch then resolves the playlist through an HlsSegmentSession and
 * hands the first segments to loadSegment. loadSegment handles one index at a time and skips
 * segments already cached. It defers while the preloader's pressure gate has active keys, and
 * fetches either through a shared transfer or through a plain request that SegmentTaskCallback
 * completes. Each successful completion writes the bytes and moves to the next index, so work runs
 * sequentially. An error or the end of the list leads to finish, which runs once; cancel drops
 * in-flight work, and both post a PreloadJobTask that shuts down taskQueue.
 */
package preloader

import android.util.Log
import media.hls.RaceAction
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTPreloadCallback
import com.att.player.ATTPreloader
import com.att.player.ATTStage
import media.hls.BytesEvent
import media.hls.CallController
import media.hls.ChunkBuffer
import media.hls.DiskCache2
import media.hls.ErrorEvent
import media.hls.FetchResult
import media.hls.HlsSegmentSession
import media.hls.MediaSegment
import media.hls.PlayerErrorResult
import media.hls.PlayerEvent
import media.hls.PlaylistResult
import media.hls.Priority
import media.hls.ProgressStatus
import media.hls.RaceOutcome
import media.hls.RequestQueue
import media.hls.ResponseResult
import media.hls.SegmentFetcher
import media.hls.SegmentScheduling
import media.hls.StreamStatus
import media.hls.TaskLoader
import media.hls.TrafficKind
import app.network.client.computeRequestHash
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.player3.MainThreadPoster
import app.player3.ProbeLog
import app.player3.ProbeMetrics
import app.home.recommend.DispatchTask
import java.io.IOException

/**
 * The priority value is used as the count of leading playlist segments to preload; the requests
 * themselves always go out at Priority.LOW.
 */
internal class PreloadJob(
    val preloader: ATTPreloader,
    val key: String,
    val url: HttpUrl,
    headers: Map<String, String>,
    val priority: Int,
    val probeEnabled: Boolean,
) {
    /**
     * Assigned by PreloadJobTask mode 0 before any fetch starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var store: DiskCache2
    var segmentLoader: HlsSegmentSession? = null
    var activeTask: CallController? = null
    /**
     * Identity token for the shared transfer this job created; its completion handler acts only
     * while this still points at that transfer.
     */
    var activeTransfer: RequestQueue? = null
    var cancelled = false
    var finished = false
    var bytesPreloaded = 0L
    val taskQueue = TaskLoader("com.att.player.preloader")
    val callbacks = ArrayList<ATTPreloadCallback>()
    /**
     * These headers also feed computeRequestHash, so the same URL with different headers maps to a
     * different cache key.
     */
    val requestExecutor = SegmentFetcher(preloader.control, preloader.jobGroup, headers, taskQueue)

    fun loadSegment(index: Int, list: List<MediaSegment>) {
        if (cancelled) return
        if (index >= list.size) {
            finish(null)
            return
        }
        val info = list[index]
        val httpUrl = info.uri.toHttpUrlOrNull()
        if (httpUrl == null) {
            finish(
                ATTPlayerError(
                    ATTErrorCode.PLAYLIST,
                    "\u5206\u7247\u5730\u5740\u65e0\u6548",
                    ATTStage.SEGMENT,
                ),
            )
            return
        }
        val requestHash =
            computeRequestHash(info.uri, requestExecutor.headers, info.byteRange)
        val cache = store
        val containsKey: Boolean
        // Example: with three segments where 0 and 1 are cached, this recurses to index 2, fetches
        // it, and index 3 then reaches finish(null).
        synchronized(cache) { containsKey = cache.entries.containsKey(requestHash) }
        if (containsKey) {
            loadSegment(index + 1, list)
            return
        }
        val pressure = preloader.pressure
        val isEmpty: Boolean
        synchronized(pressure) { isEmpty = pressure.activeKeys.isEmpty() }
        if (!isEmpty) {
            // Park the retry on the gate; run it right away if the gate cleared meanwhile.
            ProbeLog.debug("preload_deferred", Pair("index", index))
            val gate = preloader.pressure
            val queue = taskQueue
            val retry = DispatchTask(this, list, index)
            var ready = false
            // The gate is checked again under its own lock, so a gate that cleared after the first
            // check cannot leave the retry parked.
            synchronized(gate) {
                if (gate.activeKeys.isEmpty()) ready = true else gate.pending.add(Pair(queue, retry))
            }
            if (ready) queue.post(retry)
            return
        }
        // Whole segments are registered as a shared transfer unless one is already running.
        var transfer: RequestQueue? = null
        // A segment counts as whole only when it has neither an init section nor a byte range.
        if (info.initSection == null && info.byteRange == null) {
            val registry = preloader.registry
            synchronized(registry) {
                // If another transfer already holds this hash, transfer stays null and this job
                // issues its own plain request instead.
                if (!registry.transfers.containsKey(requestHash)) {
                    val created = RequestQueue(requestHash)
                    transfer = created
                    registry.transfers[requestHash] = created
                }
            }
        }
        val ownTransfer = transfer
        if (ownTransfer == null) {
            activeTask = requestExecutor.enqueueRequest(
                httpUrl,
                info.byteRange,
                Priority.LOW,
                TrafficKind.MEDIA,
                ATTStage.SEGMENT,
                SegmentTaskCallback(this, requestHash, list, index),
            )
            return
        }
        activeTransfer = ownTransfer
        val task = requestExecutor.enqueueSegment(
            httpUrl,
            Priority.LOW,
            false,
            0L,
            { bytes -> synchronized(ownTransfer.lock) {
                // The size is set on response; the chunk handler below requires it, so chunks
                // arriving before the response throw.
                ownTransfer.size = bytes as Long
                ownTransfer.notifyListener(ProgressStatus(bytes))
            } },
            { chunk -> synchronized(ownTransfer.lock) {
                if (ownTransfer.size == null) throw IllegalStateException("PreloadTransfer.didReceive 必须在 didRespond 之后调用")
                ownTransfer.signal.append(chunk as ByteArray)
                ownTransfer.notifyListener(BytesEvent(chunk))
            } },
            { result ->
                val event = result as PlayerEvent
                try {
                    // A late completion after cancel, or one for a transfer that is no longer this
                    // job's, changes nothing; the finally block still unregisters it.
                    if (!cancelled && activeTransfer === ownTransfer) {
                        activeTransfer = null
                        activeTask = null
                        when (event) {
                            is ResponseResult -> {
                                val bytes: ByteArray
                                synchronized(ownTransfer.lock) { bytes = ownTransfer.signal.toByteArray() }
                                writeSegment(requestHash, bytes)
                                ownTransfer.finish(StreamStatus.NOT_STARTED)
                                loadSegment(index + 1, list)
                            }

                            is ErrorEvent -> {
                                ownTransfer.finish(StreamStatus.FINISHED)
                                val reason = event.error.reason
                                ProbeLog.log(
                                    Log.ERROR,
                                    "preload_segment_failed",
                                    Pair("index", index),
                                    Pair("reason", reason),
                                )
                                finish(event.error)
                            }
                        }
                    }
                } finally {
                    // Runs on every completion path, including cancelled, stale and throwing ones.
                    preloader.registry.unregister(ownTransfer)
                }
            },
        )
        ownTransfer.waitForToken(task)
        activeTask = task
    }

    fun finish(e: ATTPlayerError?) {
        if (finished) return
        finished = true
        val lock = preloader.lock
        var callbacksToRun: List<ATTPreloadCallback> = emptyList()
        synchronized(lock) {
            // If the jobs map holds another job, or no job, under this key, finish stops here: no
            // callbacks run, no hook fires and no shutdown is posted.
            if (preloader.jobs[key] !== this) return
            preloader.jobs.remove(key)
            callbacksToRun = callbacks.toList()
        }
        segmentLoader?.resetOutput()
        val bytes = bytesPreloaded
        if (callbacksToRun.isNotEmpty()) {
            // The byte count is captured before posting, so callbacks receive the total as it
            // stood at finish.
            preloader.callbacks.post {
                for (callback in callbacksToRun) callback.onPreloadFinished(bytes, e)
            }
        }
        val function = preloader.onJobFinished
        function?.invoke(key)
        taskQueue.post(PreloadJobTask(this, 2))
    }

    /** Stops the job: its request or transfer is dropped and its queue shut down after the tasks queued. */
    fun cancel() {
        if (cancelled) return
        cancelled = true
        // cancel does not call finish, so no preload callbacks run from here.
        activeTask?.cancel()
        activeTask = null
        activeTransfer?.let { preloader.registry.unregister(it) }
        activeTransfer = null
        segmentLoader?.resetOutput()
        taskQueue.post(PreloadJobTask(this, 1))
    }

    fun startPlaylistFetch(fetch: FetchResult?) {
        val metrics = ProbeMetrics()
        val cache = store
        val session = HlsSegmentSession(url, requestExecutor, metrics, taskQueue, cache,
            SegmentScheduling(8388351), null, null,
            preloader.registry, preloader.pressure)
        segmentLoader = session
        session.taskQueue.post(RaceAction(session, null, fetch, { result: Any? ->
            val outcome = result as RaceOutcome
            if (cancelled) return@RaceAction
            // Example: priority 3 with ten segments preloads segments 0 to 2; priority 0 gives an
            // empty list and finishes at once.
            when (outcome) {
                is PlaylistResult -> loadSegment(0, outcome.playlist.segments.take(priority))
                is PlayerErrorResult -> {
                    val error = outcome.error
                    val reason = error.reason
                    ProbeLog.log(Log.ERROR, "preload_playlist_failed", Pair("reason", reason))
                    finish(error)
                }
            }
        }, 1))
    }

    fun writeSegment(requestHash: String, bytes: ByteArray) {
        try {
            store.writeEntry(requestHash, bytes)
            // The count grows only after a successful write; an IOException is logged and
            // swallowed, and the caller still moves on to the next segment.
            bytesPreloaded += bytes.size.toLong()
        } catch (e: IOException) {
            val message = e.message
            ProbeLog.log(Log.ERROR, "preload_cache_write_failed", Pair("error", message))
        }
    }
}
