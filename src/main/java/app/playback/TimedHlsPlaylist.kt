package app.playback

/**
 * Parsed playlist: optional first variant URL plus its timed segments.
 */
internal data class TimedHlsPlaylist(
    val firstVariant: String?,
    val segments: List<TimedHlsSegment>,
)
