package crypto

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens encrypted response fields sealed with the session body key: AES-GCM, the 12-byte nonce
 * first, then the ciphertext with its 16-byte tag.
 */
object FieldCrypto {
    private const val NONCE_SIZE = 12
    private const val TAG_BITS = 128

    /** Throws when the data is too short or fails authentication under [key]. */
    fun decrypt(key: ByteArray, sealed: ByteArray): ByteArray {
        require(sealed.size >= NONCE_SIZE + TAG_BITS / 8) { "sealed data too short" }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(TAG_BITS, sealed, 0, NONCE_SIZE),
        )
        return cipher.doFinal(sealed, NONCE_SIZE, sealed.size - NONCE_SIZE)
    }
}
