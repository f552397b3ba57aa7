/*
 * Collects ad events into a shared buffer and sends them in batches on several timers. enqueue
 * adds a count under the buffer's lock and schedules a drain 3 s later, plus a flush 5 s later for
 * splash placements. While the app is in the foreground, a loop flushes every 10 s; leaving the
 * foreground cancels that loop and runs one last flush. At construction the reporter calls
 * sendIfConnected and registers itself with the process lifecycle.
 */
package ad.event

import ads.loader.AdPlacement
import ads.loader.AdPlacementKind
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import buffer.AdEventBuffer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 广告事件统计上报器。
 */
class AdEventReporter @Inject constructor(
    private val api: AdEventSender,
    private val store: AdEventStorage
) : AdEventTracker, DefaultLifecycleObserver {

    internal val queue = BatchSender(AdEventBuffer(3), store, api)

    /**
     * SupervisorJob keeps one failing send from cancelling the other timers in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var startJob: Job? = null
    private var drainJob: Job? = null
    private var flushJob: Job? = null

    override fun report(action: AdEventType, placement: AdPlacement) = enqueue(action, placement, 1)

    /** 入队并触发延迟刷新 */
    fun enqueue(action: AdEventType, placement: AdPlacement, inc: Int) {
        val buffer = queue.buffer
        synchronized(buffer) {
            // The key falls back to placement.name when label is null, and its form is the enum
            // name, such as "SPLASH".
            val id = AdKey(
                type = action,
                position = placement.label ?: placement.name,
                form = placement.kind.name
            )
            buffer.add(id, placement, inc)
        }
        ensureDrainJob()
        if (placement.kind == AdPlacementKind.SPLASH) {
            ensureFlushJob()
        }
    }

    @Synchronized
    fun ensureFlushJob() {
        // While a drain or flush is still pending, later events join it instead of restarting its
        // timer, so a burst goes out a fixed delay after its first event.
        if (flushJob?.isActive == true) return
        flushJob = scope.launch { delay(5_000); queue.flushBuffer() }
    }

    @Synchronized
    fun ensureDrainJob() {
        if (drainJob?.isActive == true) return
        drainJob = scope.launch { delay(3_000); queue.drain() }
    }

    /** 进入前台 → 启动周期刷新协程 */
    override fun onStart(owner: LifecycleOwner) {
        // Cancelling first keeps repeated onStart calls from running two loops at once.
        startJob?.cancel()
        startJob = scope.launch {
            while (isActive) {
                delay(10_000)
                queue.flushBuffer()
            }
        }
    }

    /** 离开前台：先取消协程，再做一次发送兜底 */
    override fun onStop(owner: LifecycleOwner) {
        startJob?.cancel()
        startJob = null
        // runCatching keeps a failing final flush from being thrown out of the coroutine.
        scope.launch { runCatching { queue.flushBuffer() } }
    }

    init {
        scope.launch { queue.sendIfConnected() }   // 冷启动恢复未发送的 batch
        // addObserver must be called on the main thread.
        scope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AdEventReporter)
        }
    }
}
