/*
 * A log message with its timestamp and level; toString labels it Entry.
 */
package app.log

data class LogEntry(val timeMs: Long, val level: LogLevel, val message: String) {
    override fun toString(): String = "Entry(timeMs=$timeMs, level=$level, message=$message)"
}
