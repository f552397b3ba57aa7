/*
 * Plain mutable record for one segment request, holding its URL, optional range, task handle and
 * index, plus byte counters, flags and helper objects that all start at zero, false or null.
 */
package media.hls

import okhttp3.HttpUrl
import app.task.queue.QueuedTask

/**
 * PlaylistBodyHandler builds one with startOffset taken from the loader clock and
 * individualRequest set to true.
 */
class Attempt(
    val url: HttpUrl,
    val range: ByteRange?,
    var task: TaskHandle,
    var index: Int,
    var startOffset: Long,
    val individualRequest: Boolean) {
    val output = ArrayDeque<Any?>()
    val buffer = ChunkBuffer()
    var hasHead = false
    var bytesWritten = 0L
    var contentLength: Long? = null
    var bytesFetched = 0L
    var bytesRead = 0L
    var ended = false
    var cursor: Aes128Decryptor? = null
    var timer: SampleParser? = null
    var call: QueuedTask? = null
    var flushed = false
    var candidate: SegmentEntry? = null
    var cancelled = false
    var finished = false
    var failed = false
    var retried = false
}
