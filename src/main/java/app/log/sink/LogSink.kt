package app.log.sink

import app.log.LogEntry

/**
 * Live receiver of LogBuffer entries; LogBuffer calls it once per appended entry, on the main
 * thread.
 */
fun interface LogSink {
    operator fun invoke(entry: LogEntry)
}
