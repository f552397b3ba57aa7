package media.container

import media.hls.SampleParser
import media.hls.SegmentFormat

/**
 * Runs [bs] through a [SampleParser] for [format] and returns what it yields, with the tail the
 * parser still buffers appended. An empty first result is replaced by that tail.
 */
fun combineBytes(bs: ByteArray, format: SegmentFormat): ByteArray {
    val parser = SampleParser(format)
    var result = parser.parseChunk(bs)
    val remaining = parser.flushRemaining()
    if (remaining.isNotEmpty()) result = if (result.isEmpty()) remaining else result + remaining
    return result
}
