package logging

import java.io.Closeable
import java.io.Writer

/** Appends log lines to a file writer, one line each, flushed at once so a crash loses nothing. */
class LogWriter(private val out: Writer) : Closeable {
    fun write(line: String) {
        out.write(line)
        out.write("\n")
        out.flush()
    }

    override fun close() {
        out.close()
    }
}
