package app.security

import java.security.SecureRandom

/** Shared secure random source and lowercase hex encoding for request signing. */
object SecureRandomUtil {
    @JvmField
    val random = SecureRandom()

    private val HEX = "0123456789abcdef".toCharArray()

    fun toHex(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xff
            out[i * 2] = HEX[v ushr 4]
            out[i * 2 + 1] = HEX[v and 0x0f]
        }
        return String(out)
    }
}
