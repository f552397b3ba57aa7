/*
 * Encodes and decodes standard Base64 with `=` padding, using a single 64-character alphabet for
 * both directions. Decoding looks each character up in a reverse table built from that alphabet.
 * It collects 6 bits per character and writes out a byte whenever 8 or more bits are waiting.
 * Encoding packs each 3 input bytes into a 24-bit chunk and emits four alphabet characters, then
 * pads the tail.
 */
package app.codec

/**
 * 标准 Base64（带 `=` padding）编解码。
 */
internal object Base64Codec {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    /**
     * Reverse lookup from character code to its 6-bit value, covering ASCII only; every character
     * outside the alphabet, including '=', maps to -1.
     */
    private val decodeTable = IntArray(128) { -1 }.also {
        for (i in ALPHABET.indices) it[ALPHABET[i].code] = i
    }

    /** 解码合法 Base64；非法字符 / 长度不为 4 倍数 / padding 过多返回 null。 */
    fun decode(input: String): ByteArray? {
        if (input.length % 4 != 0) return null
        if (input.isEmpty()) return ByteArray(0)
        // Counts only trailing '=' characters; an '=' earlier in the string is not trimmed and is
        // later rejected by the table lookup.
        val padding = input.length - input.trimEnd('=').length
        if (padding > 2) return null
        val end = input.length - padding
        // Each 4-character group yields 3 bytes, minus one per padding character; for example
        // "QUI=" gives 4 / 4 * 3 - 1 = 2 bytes.
        val out = ByteArray(input.length / 4 * 3 - padding)
        var bits = 0
        var count = 0
        var index = 0
        var i = 0
        while (i < end) {
            val c = input[i]
            val value = if (c.code < 128) decodeTable[c.code] else -1
            if (value < 0) return null
            // High bits shift out of the Int without harm, since at most count + 6 low bits are
            // ever read.
            bits = (bits shl 6) or value
            count += 6
            if (count >= 8) {
                count -= 8
                // Emits the top 8 of the pending bits; the remaining count (0, 2 or 4) low bits
                // stay in bits for the next character.
                out[index++] = ((bits shr count) and 0xFF).toByte()
            }
            i++
        }
        return out
    }

    fun encode(bytes: ByteArray): String {
        // Output length is fixed in advance: every started 3-byte group becomes 4 characters, so 4
        // bytes give ((4 + 2) / 3) * 4 = 8 characters.
        val builder = StringBuilder(((bytes.size + 2) / 3) * 4)
        var i = 0
        while (i + 2 < bytes.size) {
            val chunk = ((bytes[i].toInt() and 0xFF) shl 16) or
                ((bytes[i + 1].toInt() and 0xFF) shl 8) or
                (bytes[i + 2].toInt() and 0xFF)
            builder.append(ALPHABET[(chunk shr 18) and 0x3F])
            builder.append(ALPHABET[(chunk shr 12) and 0x3F])
            builder.append(ALPHABET[(chunk shr 6) and 0x3F])
            builder.append(ALPHABET[chunk and 0x3F])
            i += 3
        }
        // After the loop, 0, 1 or 2 bytes are left; for example 4 bytes leave 1, which becomes two
        // characters plus "==".
        val remaining = bytes.size - i
        if (remaining == 1) {
            val chunk = (bytes[i].toInt() and 0xFF) shl 16
            builder.append(ALPHABET[(chunk shr 18) and 0x3F])
            builder.append(ALPHABET[(chunk shr 12) and 0x3F])
            builder.append("==")
        } else if (remaining == 2) {
            val chunk = ((bytes[i].toInt() and 0xFF) shl 16) or
                ((bytes[i + 1].toInt() and 0xFF) shl 8)
            builder.append(ALPHABET[(chunk shr 18) and 0x3F])
            builder.append(ALPHABET[(chunk shr 12) and 0x3F])
            builder.append(ALPHABET[(chunk shr 6) and 0x3F])
            builder.append('=')
        }
        return builder.toString()
    }
}
