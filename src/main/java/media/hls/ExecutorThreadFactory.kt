/*
 * Makes daemon threads for two kinds of owner, picked by type: 0 names the thread after a
 * TaskLoader, and any other value numbers it from the engine's shared counter.
 */
package media.hls

import app.cache.remote.RuleScriptEngine
import java.util.concurrent.ThreadFactory

internal class ExecutorThreadFactory(
    val tag: Any,
    val type: Int,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return when (type) {
            0 -> {
                val loader = tag as TaskLoader
                Thread(runnable, loader.name).apply { isDaemon = true }
            }
            else -> {
                val engine = tag as RuleScriptEngine
                Thread(runnable, "rule-js-${RuleScriptEngine.instanceCounter.incrementAndGet()}").apply {
                    isDaemon = true
                    // Records the new thread on the engine before it starts, so the engine can
                    // later tell its own script thread.
                    engine.scriptThread = this
                }
            }
        }
    }
}
