package anr

import app.cache.remote.RuleScriptEngine
import app.codec.BinaryOperations

/**
 * Runs one binary operation asked for by `__bw_binary` on the worker pool and answers the script
 * through `__hostBinaryDone` with the result as JSON, or with the failure.
 */
internal class BinaryOperationTask(
    private val host: RuleScriptEngine,
    private val callId: String,
    private val operation: String,
    private val params: Map<String, Any?>,
) : Runnable {
    override fun run() {
        val result = runCatching {
            RuleScriptEngine.anyAdapter.toJson(BinaryOperations.runOperation(operation, params))
        }
        host.logCallback("__hostBinaryDone", callId, result)
    }
}
