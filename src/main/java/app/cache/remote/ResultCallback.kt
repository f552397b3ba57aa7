/*
 * Routes an HTTP Result, tagged with callId, to host.logCallback: kind 0 goes to __hostHttpDone
 * and any other kind goes to __hostBinaryHttpDone.
 */
package app.cache.remote

/** HTTP 结果回调:按 kind 回传给 JS 的 __hostHttpDone / __hostBinaryHttpDone. */
internal class ResultCallback(private val host: RuleScriptEngine, private val callId: String, private val kind: Int) : (Result<String?>) -> Unit {
    override fun invoke(p1: Result<String?>) {
        when (kind) {
        0 -> host.logCallback("__hostHttpDone", callId, p1)
        else -> host.logCallback("__hostBinaryHttpDone", callId, p1)
        }
    }
}
