package media.hls

/** What a response body turned out to be, by its first bytes (see [ContentSniffer]). */
enum class ContentKind { EMPTY, M3U8, HTML, JSON, MEDIA }
