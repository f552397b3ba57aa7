package app.playback

/**
 * Segment timing in milliseconds and byte range; cacheHls treats non-positive byteLength as
 * open-ended.
 */
internal data class TimedHlsSegment(
    val uri: String,
    val startMs: Long,
    val durationMs: Long,
    val byteOffset: Long,
    val byteLength: Long,
)
