package media.hls

// Content-Range: bytes <start>-<end>/<total|*>
internal data class ContentRange(val start: Long, val end: Long, val total: Long?) {
    companion object {
        /** Parses a Content-Range header; null when absent or malformed. A total of "*" is null. */
        fun parse(header: String?): ContentRange? {
            val match = Regex("""^\s*bytes\s+(\d+)-(\d+)/(\d+|\*)\s*$""", RegexOption.IGNORE_CASE)
                .find(header ?: return null) ?: return null
            val (start, end, total) = match.destructured
            val first = start.toLongOrNull() ?: return null
            val last = end.toLongOrNull() ?: return null
            if (last < first) return null
            return ContentRange(first, last, if (total == "*") null else total.toLongOrNull() ?: return null)
        }
    }
}
