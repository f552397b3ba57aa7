package media.hls

// Content-Range: bytes <start>-<end>/<total|*>
internal data class ContentRange(val start: Long, val end: Long, val total: Long?)
