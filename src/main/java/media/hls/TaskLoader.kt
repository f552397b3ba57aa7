/*
 * Runs tasks in order on one daemon thread named after the loader. post and postDelayed drop a
 * task, with a log, once the executor is shut down or refuses it, and postDelayed then returns a
 * Cancelable that does nothing.
 */
package media.hls

import app.player3.ProbeLog
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskLoader(val name: String) {
    private val executor = ScheduledThreadPoolExecutor(1, ExecutorThreadFactory(this, 0)).apply {
        // Cancelled delayed tasks leave the queue at once instead of waiting for their due time.
        removeOnCancelPolicy = true
    }

    @Volatile
    var listener: Function<*>? = null

    fun post(block: () -> Any?) {
        if (executor.isShutdown) return
        try {
            executor.execute { block() }
        } catch (_: RejectedExecutionException) {
            ProbeLog.debug("loader_post_dropped", "queue" to name)
        }
    }

    fun postDelayed(delayMs: Long, block: () -> Any?): Cancelable {
        if (executor.isShutdown) return Cancelable {}
        return try {
            // Negative delays are clamped to 0, and cancel(false) does not interrupt a task
            // already running.
            val future = executor.schedule(Runnable { block() }, delayMs.coerceAtLeast(0), TimeUnit.MILLISECONDS)
            Cancelable { future.cancel(false) }
        } catch (_: RejectedExecutionException) {
            ProbeLog.debug("loader_post_dropped", "queue" to name)
            Cancelable {}
        }
    }

    fun shutdown() {
        // Queued tasks are discarded and a running task is interrupted.
        executor.shutdownNow()
    }
}
