package files

/**
 * Detects MIME types that describe text content (plain text, HTML, JSON, XML, playlists).
 */
object MimeTypeChecker {
    /**
     * A null MIME type is treated as empty and returns false.
     */
    fun isPreviewable(mime: String?): Boolean {
        val normalized = (mime ?: "").lowercase()
        return normalized.startsWith("text/") || RemoteDownloader.textSubtypes.any { normalized.contains(it) }
    }
}
