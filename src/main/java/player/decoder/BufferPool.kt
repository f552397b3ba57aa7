package player.decoder

import java.nio.ByteBuffer

/**
 * Direct buffers that software-decoded frames are written into, kept for reuse. [buffers] is
 * guarded by the pool itself: takers synchronize on it, [recycle] does too.
 */
class BufferPool {
    val buffers = ArrayList<ByteBuffer>()

    /** Gives a buffer back once its frame has been drawn or dropped. */
    fun recycle(buffer: ByteBuffer) {
        synchronized(this) { buffers.add(buffer) }
    }
}
