/*
 * Builds single-line diagnostic events and hands them to a replaceable sink, which by default
 * prints them through Android's Log under the ATTLOG tag.
 */
package app.player3

import android.util.Log

/** 诊断日志：每行 `ATTLOG 事件 key=value…`，值为 null 记作 `-`，值中的空白替换为 `_`。 */
object ProbeLog {

    /** 日志输出端：收到优先级与整行文本。 */
    fun interface LogSink {
        fun write(priority: Int, line: String)
    }

    val whitespacePattern = Regex("\\s")
    val logLock = LogSink { priority, line -> printLine(priority, line) }

    /** 日志输出端，可替换。 */
    @Volatile var logSink: LogSink = logLock

    @Volatile
    var debugEnabled: Boolean = false

    fun printLine(priority: Int, line: String) {
        Log.println(priority, TAG, line)
    }

    fun log(priority: Int, event: String, vararg keyValues: Pair<String, Any?>) {
        val line = buildString {
            append(TAG)
            append(' ').append(event)
            for ((key, value) in keyValues) {
                append(' ').append(key).append('=')
                // Only values are sanitized, not keys: log(4, "x", "a" to "b c", "d" to null)
                // writes "ATTLOG x a=b_c d=-".
                append((value?.toString() ?: "-").replace(whitespacePattern, "_"))
            }
        }
        logSink.write(priority, line)
    }

    fun debug(event: String, vararg keyValues: Pair<String, Any?>) {
        // The caller still evaluates the arguments when debugging is off.
        if (debugEnabled) log(Log.DEBUG, event, *keyValues)
    }

    private const val TAG = "ATTLOG"
}
