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
    val carry: RequestLoader = defaultCarry.value as RequestLoader
    val carryFactory: Function1<*, *> = ChannelMapper(28)
    val client: Lazy<OkHttpClient> = VideoCacheUtils.createUnsafeLazy(DeferredAction(this, 13))

    companion object {
        private val defaultCarry = VideoCacheUtils.createUnsafeLazy(coil3.network.b(23))
        // Shared by all instances. The single core thread may exit after 30 s idle, and cancelled
        // tasks leave the queue at once.
        val carryExecutor = ScheduledThreadPoolExecutor(1, WorkerThreadFactory(3)).apply {
            setKeepAliveTime(30, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
            removeOnCancelPolicy = true
        }
    }
}
