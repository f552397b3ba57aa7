/*
 * Routes the streaming events of one segment load to the session: response start, data chunks, and
 * an empty result for a load that never began. On FINISHED, a preload marked as retried for the
 * same generation is restarted from the byte count already buffered, and the same attempt record
 * is reused.
 */
package media.hls

import app.player3.ProbeLog
import okhttp3.HttpUrl

internal class SegmentEventHandler(
    private val owner: HlsSegmentSession,
    private val index: Int,
    private val generation: Int,
    private val track: MediaSegment,
    private val segmentUrl: HttpUrl,
    private val requestTag: String,
) : Function1<PendingItem, Unit> {
    override fun invoke(event: PendingItem) {
        if (event is ProgressStatus) {
            owner.onResponseStarted(index, generation, event.bytes)
            return
        }
        if (event is BytesEvent) {
            owner.onData(event.bytes, index, generation)
            return
        }
        if (event == StreamStatus.NOT_STARTED) {
            owner.onLoadResult(
                ResponseResult(FetchResult(ByteArray(0), segmentUrl, null, false)),
                index,
                generation,
                requestTag,
            )
            return
        }
        if (event != StreamStatus.FINISHED) {
            throw NoWhenBranchMatchedException()
        }
        // A preload that was cut off is restarted from the bytes already received.
        val attempt = owner.activeLoads[index]
        // Events from an older generation, or from an attempt not marked as retried, are ignored.
        if (attempt == null || attempt.index != generation || !attempt.retried) {
            return
        }
        val partialData = attempt.buffer
        ProbeLog.log(4, "preload_interrupted", Pair("index", index), Pair("received", partialData.size))
        val (task, hop) = owner.startSegmentLoad(
            index,
            track,
            segmentUrl,
            true,
            if (index == owner.segmentIndex) Priority.HIGH else Priority.LOW,
            retry = false,
            startByte = partialData.size.toLong(),
        )
        attempt.task = task
        // The attempt's index takes the value returned with the new task, and later events compare
        // that value against their own generation.
        attempt.index = hop
        attempt.bytesRead = partialData.size.toLong()
        attempt.retried = false
        attempt.finished = partialData.size > 0
        if (!attempt.hasHead) {
            attempt.startOffset = owner.clock()
        }
    }
}
