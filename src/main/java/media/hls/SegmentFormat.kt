package media.hls

/** Container of a media segment: MPEG-TS or fragmented MP4. */
enum class SegmentFormat { TS, FMP4 }

typealias DownloadFlowCollector = SegmentFormat
