/*
 * Calls BinaryOperations.runOperation by operation name with a parameter map, passing all binary
 * data as Base64 and decoding the results with Base64Codec. Bad parameters, over-long or trailing
 * data, failed authentication and unknown names must throw ApiException. The fails helper also
 * checks that the exception message contains a given fragment.
 */
package app.codec

import app.errors.ApiException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The binary bridge operations (zlib, AES-GCM, P-256), with Base64 in and out. */
class BinaryOperationsTest {
    private fun b64(bytes: ByteArray) = Base64Codec.encode(bytes)
    private fun run(op: String, vararg params: Pair<String, Any?>) = BinaryOperations.runOperation(op, mapOf(*params))
    private fun fails(message: String, op: String, vararg params: Pair<String, Any?>) {
        val e = assertThrows(ApiException::class.java) { run(op, *params) }
        // The actual message is passed as the assertion text, so a mismatch shows what was thrown.
        assertTrue(e.message, e.message!!.contains(message))
    }

    @Test
    fun zlibRoundTripsAndBoundsTheInflatedSize() {
        val text = "segment ".repeat(200).toByteArray()
        // Raw deflate and zlib-wrapped streams must both round-trip, and the level is accepted as
        // a Double.
        for (raw in listOf(true, false)) {
            val packed = run("zlib.deflate", "data" to b64(text), "raw" to raw, "level" to 9.0) as String
            val unpacked = run("zlib.inflate", "data" to packed, "raw" to raw, "maxOutputBytes" to 5000) as String
            assertArrayEquals(text, Base64Codec.decode(unpacked))
        }
        val packed = run("zlib.deflate", "data" to b64(text), "raw" to false) as String
        // The text is 8 bytes repeated 200 times, which is 1600 bytes. It fits the 5000 cap above
        // but not a 100-byte cap.
        fails("超过 100", "zlib.inflate", "data" to packed, "raw" to false, "maxOutputBytes" to 100)
        // maxOutputBytes must be a whole number, so 1.5 is rejected.
        fails("maxOutputBytes", "zlib.inflate", "data" to packed, "raw" to false, "maxOutputBytes" to 1.5)
        // A single extra byte after the compressed stream is refused, not ignored.
        fails("多余数据", "zlib.inflate", "data" to b64(Base64Codec.decode(packed)!! + 1), "raw" to false, "maxOutputBytes" to 5000)
        // Level 10 lies outside zlib's 0 to 9 range.
        fails("level", "zlib.deflate", "data" to b64(text), "raw" to true, "level" to 10)
        // raw has no default and must always be given.
        fails("raw", "zlib.deflate", "data" to b64(text))
        fails("未知", "zlib.gzip")
    }

    @Test
    fun aesGcmDecryptsWhatItEncryptsAndRejectsATamperedTag() {
        // A 32-byte key selects AES-256, and 12 bytes is the standard GCM nonce size.
        val key = ByteArray(32) { it.toByte() }
        val nonce = ByteArray(12) { 7 }
        val sealed = Base64Codec.decode(
            run("aesGcm.encrypt", "key" to b64(key), "nonce" to b64(nonce), "data" to b64("key-uri".toByteArray())) as String,
        )!!
        // Seven plaintext bytes plus a 16-byte tag, so the output is the ciphertext with its tag
        // appended.
        assertEquals(7 + 16, sealed.size)
        val opened = run("aesGcm.decrypt", "key" to b64(key), "nonce" to b64(nonce), "data" to b64(sealed)) as String
        assertEquals("key-uri", String(Base64Codec.decode(opened)!!))
        // Changing the last byte alters the tag, so decryption must fail authentication.
        sealed[sealed.size - 1] = (sealed.last() + 1).toByte()
        fails("认证失败", "aesGcm.decrypt", "key" to b64(key), "nonce" to b64(nonce), "data" to b64(sealed))
        // A 16-byte key is refused, so encryption takes only 32-byte keys.
        fails("32 字节", "aesGcm.encrypt", "key" to b64(ByteArray(16)), "nonce" to b64(nonce), "data" to b64(ByteArray(1)))
    }

    @Test
    fun p256BothSidesDeriveTheSameSecretAndOffCurvePointsFail() {
        @Suppress("UNCHECKED_CAST")
        val a = run("p256.keyPair") as Map<String, String>
        @Suppress("UNCHECKED_CAST")
        val b = run("p256.keyPair") as Map<String, String>
        // 65 bytes is the uncompressed point form: a 0x04 prefix followed by two 32-byte
        // coordinates.
        assertEquals(65, Base64Codec.decode(a.getValue("publicKey"))!!.size)
        val ab = run("p256.sharedSecret", "privateKey" to a["privateKey"], "publicKey" to b["publicKey"])
        val ba = run("p256.sharedSecret", "privateKey" to b["privateKey"], "publicKey" to a["publicKey"])
        assertEquals(ab, ba)
        // The shared secret is 32 bytes, the size of one P-256 coordinate.
        assertEquals(32, Base64Codec.decode(ab as String)!!.size)
        // This is the uncompressed form with both coordinates filled with 0x01 bytes. That point
        // does not lie on the curve, so key agreement must fail.
        val offCurve = byteArrayOf(4) + ByteArray(64) { 1 }
        fails("P-256 协商失败", "p256.sharedSecret", "privateKey" to a["privateKey"], "publicKey" to b64(offCurve))
    }
}
