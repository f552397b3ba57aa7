package app.playback2

import java.util.Locale

/**
 * Tells HLS play addresses from progressive ones by their URL: a path or query naming an `.m3u8`
 * playlist is HLS.
 */
object HlsUrlDetector {
    /**
     * The extension the player should treat [url] as ("m3u8") when it names an HLS playlist, or
     * null for a progressive (or absent) address.
     */
    @JvmStatic
    fun detectStreamType(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return if (".m3u8" in url.lowercase(Locale.ROOT)) "m3u8" else null
    }
}
