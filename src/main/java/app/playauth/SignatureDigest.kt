/*
 * Hashes bytes with SHA-256 into uppercase hex, two characters per byte.
 */
package app.playauth

import java.security.MessageDigest

object SignatureDigest {
    @JvmStatic
    fun sha256Hex(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (byte in digest) {
            // Masking with 0xFF stops sign extension: byte -1 (0xFF) gives high index 15, not a
            // negative index.
            sb.append(HEX_DIGITS[(byte.toInt() and 0xFF) ushr 4])
            sb.append(HEX_DIGITS[byte.toInt() and 0x0F])
        }
        return sb.toString()
    }

    @JvmField
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()
}
