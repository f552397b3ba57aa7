package app.log

import android.os.Handler
import android.os.Looper

import app.log.sink.LogSink

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * In-memory ring buffer of structured log entries. Each appended entry is also handed to
 * [listener], if one is set, on the main thread via [postToMain].
 */
class LogBuffer {
    /**
     * Taken from the shared lazy, so every LogBuffer posts through one main-looper Handler,
     * created when the first instance is built.
     */
    val postToMain: (() -> Unit) -> Unit = postToMainProvider.value

    val lock = Any()
    val entries = ArrayDeque<LogEntry>()

    /**
     * Optional live sink, invoked once per appended entry (after it lands in the ring
     * buffer), posted through [postToMain] rather than run on [log]'s caller's thread.
     */
    var listener: LogSink? = null

    fun log(level: LogLevel, message: String) {
        val entry = LogEntry(System.currentTimeMillis(), level, message)

        // The lock covers the ring-buffer mutation and the listener read together.
        val sink = synchronized(lock) {
            entries.addLast(entry)
            // Caps the ring at MAX_ENTRIES (2,000); the oldest entries are dropped first, so entry
            // 2,001 evicts entry 1.
            while (entries.size > MAX_ENTRIES) {
                entries.removeFirst()
            }
            // Reading listener inside the lock means a sink that is set or cleared concurrently is
            // seen consistently with the append.
            listener
        }
        // Delivery happens outside the lock, on whatever thread postToMain targets.
        if (sink != null) {
            postToMain { sink(entry) }
        }
    }

    /**
     * A new SimpleDateFormat per call, because instances are not thread-safe. Uses the default
     * time zone, e.g. "14:03:07.042 [label] message".
     */
    fun formatEntry(entry: LogEntry): String = format(entry)

    fun dump(): String {
        // Snapshot under the lock; formatting runs outside it so logging is not blocked.
        val lines = synchronized(lock) {
            entries.toList()
        }
        return lines.joinToString("\n") { entry ->
            formatEntry(entry)
        }
    }

    companion object {
        private const val MAX_ENTRIES = 2_000

        @JvmStatic
        fun format(entry: LogEntry): String =
            SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(entry.timeMs)) +
                " [" + entry.level.key + "] " + entry.message

        // Shared poster that runs tasks on the main looper.
        private val postToMainProvider: Lazy<(() -> Unit) -> Unit> = lazy {
            val handler = Handler(Looper.getMainLooper())
            val post: (() -> Unit) -> Unit = { task -> handler.post { task() } }
            post
        }
    }
}
