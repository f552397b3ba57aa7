package network

import media.hls.ByteRange
import java.security.MessageDigest

/**
 * The disk-cache key of a media request: SHA-256, as 64 lowercase hex digits, of the URI, the
 * headers sorted by name, and the byte range when there is one. The same request always gives the
 * same key, so the preloader and the player find each other's cached segments.
 */
fun computeRequestHash(uri: String, headers: Map<String, String>, range: ByteRange?): String {
    val text = StringBuilder(uri)
    for ((name, value) in headers.toSortedMap()) text.append('\n').append(name).append(": ").append(value)
    if (range != null) text.append("\nrange: ").append(range.offset).append('+').append(range.length)
    val digest = MessageDigest.getInstance("SHA-256").digest(text.toString().toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
