/*
 * Checks Base64Codec.encode and decode against each other, and checks that malformed input makes
 * decode return null instead of throwing.
 */
package app.codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Standard padded Base64, the form the engine's binary operations take their keys and data in. */
class Base64CodecTest {

    @Test
    fun everyPaddingLengthRoundTrips() {
        // Sizes 0 to 5 cover every remainder mod 3, so inputs needing zero, one and two padding
        // characters all round-trip.
        for (size in 0..5) {
            val bytes = ByteArray(size) { (it * 97 - 3).toByte() }
            assertArrayEquals(bytes, Base64Codec.decode(Base64Codec.encode(bytes)))
        }
        // The bytes FB FF map to + and / with one pad, which proves the standard alphabet is used.
        assertEquals("+/8=", Base64Codec.encode(byteArrayOf(0xFB.toByte(), 0xFF.toByte())))
    }

    @Test
    fun urlSafeUnpaddedWhitespaceAndOverPaddedInputIsRejected() {
        // Each input breaks one rule: URL-safe letters, missing padding, a trailing newline, too
        // much padding, a pad inside a group and a non-ASCII character.
        assertNull(Base64Codec.decode("-_8="))
        assertNull(Base64Codec.decode("QQ"))
        assertNull(Base64Codec.decode("QQ==\n"))
        assertNull(Base64Codec.decode("Q==="))
        assertNull(Base64Codec.decode("Q=Q="))
        assertNull(Base64Codec.decode("QQ\u00e9="))
    }
}
