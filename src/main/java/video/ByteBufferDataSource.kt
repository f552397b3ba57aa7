package video

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Serves a video held in memory to MediaMetadataRetriever. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reads past the end report end of stream.
        if (position >= this.buffer.limit()) return -1
        // A duplicate keeps the shared buffer's own position untouched.
        val source = this.buffer.duplicate()
        source.position(position.toInt())
        val count = minOf(size, source.remaining())
        source.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
