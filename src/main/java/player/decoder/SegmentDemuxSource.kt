/*
 * Presents SegmentBuffer's queue of segments as a forward-only demux input. read waits on the
 * buffer's changed condition until it finds a byte chunk, an end marker, an error or the finished
 * flag. It copies from the head chunk starting at pendingCount, so one chunk can be drained over
 * several calls. Along the way it keeps the first 64 stream bytes in scratch for extradata. It
 * also lowers bytesWritten, and once bytesWritten drops below bufferThreshold after
 * thresholdReached was set, it runs the targetRange callback after releasing the lock.
 */
package player.decoder

import app.player3.ProbeLog
import com.att.player.ATTPlayerError
import com.att.player.core.DemuxSource
import media.hls.ByteResult
import media.hls.EndOfStream
import media.hls.SegmentBuffer
import java.nio.ByteBuffer
import kotlin.concurrent.withLock

/**
 * 从 [SegmentBuffer] 顺序读取分段数据、不支持 seek 的 [DemuxSource]。
 */
internal class SegmentDemuxSource(private val segmentBuffer: SegmentBuffer) : DemuxSource() {
    override fun isSeekable(): Boolean = false

    override fun totalSize(): Long = -1L

    override fun extradata(): ByteArray =
        segmentBuffer.lock.withLock {
            // Returns only the bytes captured so far, which is fewer than 64 until enough of the
            // stream has been read.
            segmentBuffer.scratch.copyOf(segmentBuffer.resetCount)
        }

    override fun seek(position: Long): Boolean = false

    override fun error(): ATTPlayerError? =
        segmentBuffer.lock.withLock { segmentBuffer.error }

    override fun read(dst: ByteBuffer): Int {
        val segments = segmentBuffer.segments
        val requested = dst.remaining()
        if (requested <= 0) return 0
        // Cleared before locking, so only a callback set during this read is run.
        segmentBuffer.pendingRange = null
        // -1：流结束；-2：遇到分段结束标记；-3：出错或被中断。
        var bytesRead = 0
        segmentBuffer.lock.withLock {
            while (true) {
                // The error is checked first on every pass, including after waking from await.
                if (segmentBuffer.error != null) {
                    bytesRead = -3
                    break
                }
                when (val s = segments.firstOrNull()) {
                    null -> {
                        // An empty queue counts as end of stream only when the buffer is finished;
                        // otherwise the read blocks until the buffer changes.
                        if (segmentBuffer.finished) {
                            bytesRead = -1
                            break
                        }
                        try {
                            segmentBuffer.changed.await()
                        } catch (e: InterruptedException) {
                            // Restores the interrupt flag so the calling thread still sees the
                            // interrupt.
                            Thread.currentThread().interrupt()
                            ProbeLog.log(5, "segment_stream_read_interrupted")
                            bytesRead = -3
                            break
                        }
                    }
                    is EndOfStream -> {
                        // The marker is consumed, so the next read continues with the following
                        // segment.
                        segments.removeFirst()
                        bytesRead = -2
                        break
                    }
                    is ByteResult -> {
                        // pendingCount is how much of the head chunk earlier reads already used;
                        // for example, a 1000-byte chunk with pendingCount 600 and a request of
                        // 4096 gives a read of 400.
                        val read = minOf(requested, s.bytes.size - segmentBuffer.pendingCount)
                        dst.put(s.bytes, segmentBuffer.pendingCount, read)
                        // The scratch copy uses the same source offset as dst.put.
                        val sourceOffset = segmentBuffer.pendingCount
                        // 保留流开头最多 64 字节，供 extradata() 返回。
                        val resetRemaining = 64 - segmentBuffer.resetCount
                        if (resetRemaining > 0) {
                            val resetCopy = minOf(resetRemaining, read)
                            System.arraycopy(s.bytes, sourceOffset, segmentBuffer.scratch, segmentBuffer.resetCount, resetCopy)
                            segmentBuffer.resetCount += resetCopy
                        }
                        segmentBuffer.pendingCount += read
                        // Once the chunk is fully used, it is dropped and the offset is reset for
                        // the next chunk.
                        if (segmentBuffer.pendingCount == s.bytes.size) {
                            segments.removeFirst()
                            segmentBuffer.pendingCount = 0
                        }
                        segmentBuffer.bytesWritten -= read
                        // Clearing the flag makes the callback fire only once each time the level
                        // falls below the threshold.
                        if (segmentBuffer.thresholdReached && segmentBuffer.bytesWritten < segmentBuffer.bufferThreshold) {
                            segmentBuffer.thresholdReached = false
                            segmentBuffer.pendingRange = segmentBuffer.targetRange
                        }
                        bytesRead = read
                        break
                    }
                }
            }
        }
        // The callback runs without holding segmentBuffer.lock.
        val pendingRange = segmentBuffer.pendingRange
        segmentBuffer.pendingRange = null
        pendingRange?.invoke()
        return bytesRead
    }
}
