package media.hls

/** Stream format guessed from a URL (see [UrlFormatDetector]); SNIFF needs the first bytes to decide. */
enum class StreamType { HLS, DIRECT, SNIFF }
