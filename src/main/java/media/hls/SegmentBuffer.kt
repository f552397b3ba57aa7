/*
 * A lock-guarded queue that writers fill and readers wait on through changed. enqueue appends
 * segments and counts written bytes, while fail and cancel record the first error and drop what is
 * queued. Each change of state signals all waiters.
 */
package media.hls

import android.util.Log
import app.player3.ProbeLog
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class SegmentBuffer {
    val lock = ReentrantLock()
    val changed: Condition = lock.newCondition()
    val segments = ArrayDeque<Segment>()
    var pendingCount = 0
    var bytesWritten = 0L
    var bufferThreshold = 0L
    var finished = false
    var error: ATTPlayerError? = null
    var targetRange: (() -> Unit)? = null
    var thresholdReached = false
    val scratch = ByteArray(64)
    var resetCount = 0
    var pendingRange: (() -> Unit)? = null

    fun write(bytes: ByteArray) {
        // Empty writes are dropped, so no zero-length entry is queued.
        if (bytes.isEmpty()) return
        enqueue(ByteResult(bytes))
    }

    fun cancel() {
        fail(ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.SEGMENT))
    }

    fun cancelPending() {
        lock.withLock {
            // Unlike cancel, this does nothing and signals nobody once the stream is finished or
            // has failed.
            if (!finished && error == null) {
                error = ATTPlayerError(ATTErrorCode.CANCELLED, "已取消", ATTStage.SEGMENT)
                segments.clear()
                pendingCount = 0
                bytesWritten = 0L
                changed.signalAll()
            }
        }
    }

    fun enqueue(segment: Segment) {
        lock.withLock {
            if (finished) {
                ProbeLog.log(Log.ERROR, "segment_stream_write_after_finish")
                return
            }
            // After an error, writes are dropped without a log.
            if (error != null) return
            segments.addLast(segment)
            if (segment is ByteResult) {
                bytesWritten += segment.bytes.size
                // The threshold is checked only while targetRange is set. Example: threshold 1000,
                // writes of 600 then 500 give 1100, which sets the flag; nothing here clears it
                // again.
                if (targetRange != null && bytesWritten >= bufferThreshold) {
                    thresholdReached = true
                }
            }
            changed.signalAll()
        }
    }

    fun fail(playerError: ATTPlayerError) {
        lock.withLock {
            // The first error wins; later calls only wake the waiters.
            if (error == null) {
                error = playerError
                segments.clear()
                pendingCount = 0
                bytesWritten = 0L
            }
            changed.signalAll()
        }
    }

}
