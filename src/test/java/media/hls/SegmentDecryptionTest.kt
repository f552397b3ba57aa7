/*
 * Tests Aes128Decryptor against ciphertext that the JDK's AES/CBC/PKCS5Padding cipher made with
 * the same key and IV. The output of every update call joined to the output of finish must equal
 * the plaintext with the padding removed, whatever the chunk sizes. finish throws DecryptException
 * for empty input, for input that is not a whole number of blocks, or for bad padding. The
 * constructor throws IllegalArgumentException for an 8-byte key.
 */
package media.hls

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** AES-128 segments of an encrypted HLS stream: streamed decryption and its failures. */
class SegmentDecryptionTest {
    private val key = ByteArray(16) { (it * 7 + 1).toByte() }
    /**
     * The same IV is used for the reference encryption and for every decryptor, so a match is
     * possible only when the decryptor chains its blocks correctly.
     */
    private val segmentIv = ByteArray(16) { if (it < 15) 0 else 5 }

    /**
     * The k parameter lets one case encrypt under a different key from the one the decryptor gets.
     */
    private fun encrypt(plain: ByteArray, k: ByteArray = key): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(k, "AES"), IvParameterSpec(segmentIv)) }
            .doFinal(plain)

    @Test
    fun chunksOfAnySizeDecryptToThePlainSegmentWithoutPadding() {
        val plain = ByteArray(1000) { (it % 251).toByte() }
        val cipherText = encrypt(plain)
        val decryptor = Aes128Decryptor(key, segmentIv)
        val out = java.io.ByteArrayOutputStream()
        // Chunks that split blocks, as the network hands them over.
        var offset = 0
        // 1000 plain bytes pad to 1008 bytes, which is 63 blocks of 16. The sizes 5+27+300+1 reach
        // offset 333, and the final 700 would run to 1033, so minOf clips it to 1008. Every chunk
        // but the 300 cuts through a block.
        for (size in listOf(5, 27, 300, 1, 700)) {
            val end = minOf(cipherText.size, offset + size)
            out.write(decryptor.update(cipherText.copyOfRange(offset, end)))
            offset = end
        }
        out.write(decryptor.finish())
        assertArrayEquals(plain, out.toByteArray())
    }

    @Test
    fun aWholeBlockOfPaddingIsStrippedToAnEmptySegment() {
        val decryptor = Aes128Decryptor(key, segmentIv)
        // Empty plaintext encrypts to a single 16-byte block that is all padding, so update and
        // finish together must give zero bytes.
        val head = decryptor.update(encrypt(ByteArray(0)))
        assertEquals(0, (head + decryptor.finish()).size)
    }

    @Test
    fun emptyTruncatedOrWrongKeyCiphertextFails() {
        assertThrows(DecryptException::class.java) { Aes128Decryptor(key, segmentIv).finish() }
        // 40 bytes pad to 48, and copyOf(30) keeps 30 of them. That is not a multiple of 16, so
        // finish has no whole last block to unpad.
        val truncated = Aes128Decryptor(key, segmentIv).apply { update(encrypt(ByteArray(40)).copyOf(30)) }
        assertThrows(DecryptException::class.java) { truncated.finish() }
        // Another key decrypts to garbage whose last bytes are no valid padding.
        val wrongKey = ByteArray(16) { 9 }
        // 64 bytes encrypt to 80: four data blocks plus one full block of padding.
        val padded = encrypt(ByteArray(64) { 1 }, wrongKey)
        val wrong = Aes128Decryptor(key, segmentIv).apply { update(padded) }
        assertThrows(DecryptException::class.java) { wrong.finish() }
        // A bad key length fails when the decryptor is built, with IllegalArgumentException rather
        // than DecryptException.
        assertThrows(IllegalArgumentException::class.java) { Aes128Decryptor(ByteArray(8), segmentIv) }
    }
}
