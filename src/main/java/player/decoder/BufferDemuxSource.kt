/*
 * Exposes a DirectChunkLoader as a seekable demux input. seek only stores a position in the
 * loader's startOffset. read maps that position to a 1 MiB chunk index, copies whatever fits from
 * that chunk and then moves startOffset forward by the count copied. The shared loader fields are
 * touched only under loader.lock, but readChunk itself runs outside the lock.
 */
package player.decoder

import app.player3.ProbeLog
import com.att.player.ATTPlayerError
import com.att.player.core.DemuxSource
import media.hls.DirectChunkLoader
import java.nio.ByteBuffer
import kotlin.concurrent.withLock

/**
 * 按 1 MiB 分块从 [DirectChunkLoader] 读取、支持 seek 的 [DemuxSource]。
 */
internal class BufferDemuxSource(
    private val loader: DirectChunkLoader,
) : DemuxSource() {
    override fun isSeekable(): Boolean = true

    override fun totalSize(): Long = loader.getTotalLength()

    override fun extradata(): ByteArray = loader.lock.withLock { loader.headerBytes.copyOf() }

    override fun error(): ATTPlayerError? = loader.lock.withLock { loader.error }

    override fun seek(position: Long): Boolean = loader.lock.withLock {
        // A position equal to totalSize is accepted, and the next read then returns -1; while the
        // total is unknown, any non-negative position is accepted.
        if (position < 0 || (loader.totalSize?.let { position > it } == true)) return false
        loader.startOffset = position
        true
    }

    override fun read(dst: ByteBuffer): Int {
        val requested = dst.remaining()
        if (requested <= 0) return 0
        val (position, total) = loader.lock.withLock { loader.startOffset to loader.totalSize }
        // -1：已读到末尾；-3：数据暂不可读。
        if (total != null && position >= total) return -1
        // Example: position 3,000,000 gives index 2 and offset 3,000,000 − 2,097,152 = 902,848.
        val index = position / 1048576L
        val bytes = loader.readChunk(index) ?: return -3
        val offset = (position - index * 1048576L).toInt()
        // A chunk shorter than the offset, such as a short final chunk, is logged and reported as
        // not yet readable.
        if (offset >= bytes.size) {
            ProbeLog.log(6, "direct_read_outside_chunk", "index" to index, "size" to bytes.size, "position" to position)
            return -3
        }
        // A read never crosses a chunk boundary, so the caller reads again to get the following
        // chunk.
        val count = minOf(requested, bytes.size - offset)
        dst.put(bytes, offset, count)
        loader.lock.withLock {
            // Sets the position from the snapshot taken before the chunk was read.
            loader.startOffset = position + count
        }
        return count
    }
}
