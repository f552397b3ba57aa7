/*
 * Decrypts AES-128-CBC ciphertext delivered in chunks of any size and removes the PKCS#7 padding
 * at the end. The caller feeds chunks to update() and then calls finish() once. update() always
 * keeps the newest 16 decrypted bytes in pendingBlock, so the block carrying the padding is not
 * released early. finish() checks that padding and strips it from the held block.
 */
package media.hls

import app.common.helpers.Helpers
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Aes128Decryptor(key: ByteArray, iv: ByteArray) {
    private val cipher: Cipher
    /**
     * Holds the most recent decrypted block. pendingLength is 0 until the first whole block
     * arrives and 16 from then on.
     */
    private val pendingBlock = ByteArray(16)
    private var pendingLength = 0
    /**
     * Counts every ciphertext byte fed in, so finish() can reject input that is empty or not a
     * whole number of blocks.
     */
    private var totalLength = 0L

    init {
        if (key.size != 16) {
            val size = key.size
            require(false) { "key 长度 $size,应为 16" }
        }
        if (iv.size != 16) {
            val size2 = iv.size
            require(false) { "IV 长度 $size2,应为 16" }
        }
        cipher = Cipher.getInstance("AES/CBC/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        }
    }

    fun finish(): ByteArray {
        if (totalLength == 0L) {
            throw DecryptException("密文为空", null)
        }
        if (totalLength % 16 != 0L) {
            throw DecryptException("密文长度 " + totalLength + " 不是 16 的倍数", null)
        }
        val final = try {
            cipher.doFinal()
        } catch (e: GeneralSecurityException) {
            throw DecryptException(Helpers.concatStrings3("解密收尾失败(", e.javaClass.simpleName, ")"), e)
        }
        val remainingAndFinal = when {
            final.isEmpty() -> pendingBlock.copyOf(pendingLength)
            else -> pendingBlock.copyOf(pendingLength) + final
        }
        pendingLength = 0
        if (remainingAndFinal.size < 16) {
            throw DecryptException("密文长度 " + totalLength + " 不足一个块", null)
        }
        // Example: the last block ends in four bytes of value 4, so n is 4 and those four bytes
        // are cut off. An n of 0 or above 16, or a tail of mismatched bytes, fails.
        val n = remainingAndFinal.last().toInt() and 255
        if (n in 1..16 && (remainingAndFinal.size - n until remainingAndFinal.size).all { i -> (remainingAndFinal[i].toInt() and 255) == n }) {
            return remainingAndFinal.copyOf(remainingAndFinal.size - n)
        }
        throw DecryptException("PKCS7 填充无效(key 或 IV 可能不对)", null)
    }

    // The last decrypted block is held back so finish() can strip the padding.
    fun update(input: ByteArray): ByteArray {
        if (input.isEmpty()) {
            return EMPTY
        }
        totalLength += input.size
        val decrypted = cipher.update(input) ?: return EMPTY
        if (decrypted.isEmpty()) {
            return EMPTY
        }
        // Example: with 16 bytes pending and 32 newly decrypted, 32 bytes are returned (the old
        // pending block plus the first new block) and the second new block becomes pending.
        val size = pendingLength + decrypted.size - 16
        val output = if (size == 0) EMPTY else ByteArray(size)
        System.arraycopy(pendingBlock, 0, output, 0, pendingLength)
        System.arraycopy(decrypted, 0, output, pendingLength, decrypted.size - 16)
        System.arraycopy(decrypted, decrypted.size - 16, pendingBlock, 0, 16)
        pendingLength = 16
        return output
    }

    companion object {
        private val EMPTY = ByteArray(0)
    }
}
