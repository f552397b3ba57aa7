/*
 * Schedules background prefetching of media sources and per-host connection warm-ups for the
 * player. preload checks a source, then under lock either creates a PreloadJob keyed by URL and
 * posts its first task to that job's own queue, or adds the completion to the job already stored
 * for that URL. cancel removes the job under the same lock, cancels it on its queue and then calls
 * onJobFinished. warmUp throttles per host through warmUpTimes and runs the warm-up on a
 * one-thread executor. get hands out a single process-wide instance.
 */
package com.att.player

import android.content.Context
import app.player3.ProbeLog
import app.player3.MainThreadPoster
import app.player3.ThreadPoster
import media.hls.ConnectionPool2 as ConnectionPool
import app.player3.SegmentCacheHolder
import media.hls.DiskCache2
import media.hls.ListenerRegistry
import media.hls.StreamType
import media.hls.TransferRegistry
import media.hls.UrlFormatDetector
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import preloader.PreloadJob
import preloader.PreloadJobTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class ATTPreloader(
    internal val control: ConnectionPool,
    internal val cacheProvider: () -> DiskCache2?,
    internal val callbacks: ThreadPoster,
    internal val registry: TransferRegistry = TransferRegistry,
    internal val pressure: ListenerRegistry = ListenerRegistry.INSTANCE,
    private val nowMs: () -> Long = { System.currentTimeMillis() }
) {
    /** 预加载媒体专用连接组（复用 control 的 client） */
    internal val jobGroup: ConnectionPool = ConnectionPool(control.carryState, "预加载媒体", false)

    // Guards both jobs and warmUpTimes, so every read and write of either map must hold it.
    internal val lock = Any()
    // Maps a source URL to its one live PreloadJob; cancel removes entries here, and preload only
    // adds them.
    internal val jobs = HashMap<String, PreloadJob>()

    /** 同 host 上次预热起始时刻（防重复预热） */
    private val warmUpTimes = HashMap<String, Long>()

    /** 预加载专用单线程 executor：空闲 30s 后释放线程 */
    private val executor = ThreadPoolExecutor(
        0, 1, 30, TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        ThreadFactory { runnable -> Thread(runnable, "预加载媒体") }
    )

    // Called with the URL on the job's task queue after a cancel finishes; volatile so a listener
    // set from any thread is seen.
    @Volatile
    internal var onJobFinished: ((String) -> Unit)? = null

    /**
     * 预取：仅当 URL 可解析、segments > 0、缓存策略为 DISK_LRU 且格式不是 DIRECT 时创建 PreloadJob
     * （同 URL 已有任务则只追加 completion）；否则跳过，并在 callbacks 上回调 completion。
     */
    @JvmOverloads
    fun preload(source: ATTMediaSource, segments: Int = 2, completion: ATTPreloadCallback? = null) {
        val httpUrl = source.url.toHttpUrlOrNull()
        // Stays null when the URL does not parse; SNIFF turns on probing in the job created below.
        val detected = httpUrl?.let { UrlFormatDetector.detectFormat(it) }
        // For example, a DISK_LRU HLS source with segments = 0 is skipped, as is any URL that
        // fails to parse.
        if (httpUrl == null || segments <= 0 || source.cachePolicy != ATTCachePolicy.DISK_LRU
            || detected == StreamType.DIRECT
        ) {
            ProbeLog.log(4, "preload_skipped", "reason" to "notCachedHls")
            completion?.let {
                // Posted rather than called inline, so the caller gets the completion later on the
                // callbacks thread, with 0 and null.
                callbacks.post {
                    it.onPreloadFinished(0L, null)
                }
            }
            return
        }

        synchronized(lock) {
            val existing = jobs[source.url]
            if (existing == null) {
                // priority takes the requested segment count.
                val job = PreloadJob(
                    preloader = this,
                    key = source.url,
                    url = httpUrl,
                    headers = source.headers.toMap(),
                    priority = segments,
                    probeEnabled = detected == StreamType.SNIFF
                )
                // The completion is added before the job is published and its task posted, all
                // under lock, so it cannot miss the job's finish.
                completion?.let(job.callbacks::add)
                jobs[source.url] = job
                // The first task starts at index 0 and runs on the job's own queue.
                job.taskQueue.post(PreloadJobTask(job, 0))
            } else {
                // On a repeat call for the same URL, the new segments and headers are ignored and
                // only the completion is kept.
                completion?.let(existing.callbacks::add)
            }
        }
    }

    /**
     * 同 host 30s 内只预热一次；预热在预加载 executor 上执行。
     */
    fun warmUp(url: String, headers: Map<String, String> = emptyMap()) {
        // An unparsable URL returns without recording a timestamp.
        val host = url.toHttpUrlOrNull()?.host ?: return
        val now = nowMs()
        // The check and the stamp happen together under lock, so two calls racing for one host
        // start only one warm-up.
        val due = synchronized(lock) {
            val last = warmUpTimes[host]
            // Example: a warm-up at t = 0 skips a call at t = 29999 and allows one at t = 30000,
            // which records the new time.
            if (last != null && now - last < WARM_UP_INTERVAL_MS) false
            else {
                warmUpTimes[host] = now
                true
            }
        }
        if (!due) return
        // With a maximum of one thread and an unbounded queue, warm-ups run one after another; the
        // stamp is already recorded whatever this call does.
        executor.execute { ConnectionPool.shared.warmUp(host) }
    }

    /** 异步取消预取：取消在任务自己的队列上执行 */
    fun cancel(url: String) {
        // Removing under lock means a later preload of the same URL builds a fresh job even before
        // this cancel has run.
        val job = synchronized(lock) { jobs.remove(url) } ?: return
        // Posted to the job's queue, so the cancel runs after tasks already queued there.
        job.taskQueue.post {
            job.cancel()
            onJobFinished?.invoke(url)
        }
    }

    companion object {
        const val WARM_UP_INTERVAL_MS = 30_000L

        @Volatile
        private var instance: ATTPreloader? = null

        /**
         * Double-checked locking on the volatile instance; the application context is captured so
         * the passed Context is not kept.
         */
        @JvmStatic
        fun get(context: Context): ATTPreloader {
            instance?.let { return it }
            val appContext = context.applicationContext
            return synchronized(this) {
                instance ?: ATTPreloader(
                    // 复用进程级共享连接池
                    control = ConnectionPool.shared,
                    cacheProvider = { SegmentCacheHolder.getStore(appContext) },
                    callbacks = MainThreadPoster
                ).also { instance = it }
            }
        }
    }
}
