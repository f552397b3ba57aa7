/*
 * Gathers what routes share: the shared failed-address cache, the process-wide carry, and a client
 * built lazily by a deferred action. The companion keeps the carry and a single scheduled thread
 * that lets itself time out.
 */
package media.hls

import app.deferred.DeferredAction
import okhttp3.OkHttpClient
import channel.ChannelMapper
import app.threads.WorkerThreadFactory
import app.util.keyed.VideoCacheUtils
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class RouteCarryState {
    internal val failedAddresses: SharedCache = SharedCache.INSTANCE
    /**
     * Each instance points at the one shared carry, not a new one.
     */
    val carry: RequestLoader = defaultCarry.value as RequestLoader
    val carryFactory: Function1<*, *> = ChannelMapper(28)
    val client: Lazy<OkHttpClient> = VideoCacheUtils.createUnsafeLazy(DeferredAction(this, 13))

    companion object {
        // The process-wide carry: a kept pool it lets go of has its idle connections evicted; time in ms.
        internal val defaultCarry = VideoCacheUtils.createUnsafeLazy {
            RequestLoader(null, { pool -> pool.evictAll() }, { System.nanoTime() / 1_000_000 })
        }
        // One thread whose core thread exits after 30 s idle, with cancelled tasks removed from
        // the queue at once.
        val carryExecutor = ScheduledThreadPoolExecutor(1, WorkerThreadFactory(3)).apply {
            setKeepAliveTime(30, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
            removeOnCancelPolicy = true
        }
    }
}
