package anr

import app.cache.remote.RuleScriptEngine

/**
 * Runs on the rule's script thread: parks one async result (ok, text, error) under [callId] and
 * has the script pick it up through `__bw_deliver`, which calls the JS function [function].
 */
internal class ScriptResultDelivery(
    private val host: RuleScriptEngine,
    private val callId: String,
    private val values: Array<Any?>,
    private val function: String,
) : Runnable {
    override fun run() {
        // __bw_take reads the slots from callbacks and removes the entry after the last one.
        host.callbacks[callId] = values
        host.evaluateHost(
            "__bw_deliver(${RuleScriptEngine.toJsonString(function)}, ${RuleScriptEngine.toJsonString(callId)})",
        )
    }
}
