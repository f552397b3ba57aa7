package media.hls

/** The kind of source a URL was resolved to: an HLS playlist or a direct media file. */
enum class SourceInfo { HLS, DIRECT }
