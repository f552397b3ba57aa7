package app.threads

import java.util.concurrent.ThreadFactory

/**
 * Daemon threads for the media engine's background executors; [kind] names them: 3 the connection
 * carry executor, 4 the connection-pool release executor.
 */
class WorkerThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val name = when (kind) {
            3 -> "att-carry"
            4 -> "att-pool-release"
            else -> "att-worker-$kind"
        }
        return Thread(runnable, name).apply { isDaemon = true }
    }
}
