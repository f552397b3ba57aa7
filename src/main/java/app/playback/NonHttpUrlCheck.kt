package app.playback

/**
 * Tells whether a source URL is neither a tk: URL nor an http(s) URL.
 */
internal object NonHttpUrlCheck {
    /**
     * The tk: match is case-sensitive, unlike the http and https checks.
     */
    fun isNonHttp(url: String): Boolean = !url.startsWith("tk:") && !url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)
}
