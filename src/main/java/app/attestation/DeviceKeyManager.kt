/*
 * Creates and uses one EC signing key held in the Android keystore under a fixed alias. Key
 * generation tries StrongBox first where the platform supports it, falls back to the default
 * keystore, and clears the alias after each failed attempt. sign runs under a lock and returns
 * null when the key is absent or any step fails. When such a failure traces back to an invalidated
 * or unrecoverable key, sign deletes that key. getPublicKeyHash derives a compact fingerprint from
 * the public key in the key's certificate chain.
 */
package app.attestation

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import javax.inject.Inject

class DeviceKeyManager @Inject constructor(
) : DeviceKeyStore {

    /**
     * Serializes sign calls on this instance; key generation does not take it.
     */
    internal val lock = Any()

    override fun sign(data: ByteArray): ByteArray? = synchronized(lock) {
        // Any exception from lookup or signing becomes null, after purgeInvalidatedKey has
        // inspected it.
        runCatching {
            // The keystore is reloaded on every call. A missing key returns null from sign
            // directly, so the purge step is skipped.
            val privateKey = loadKeyStore().getKey(ALIAS, null) as? PrivateKey
                ?: return null
            Signature.getInstance("SHA256withECDSA").apply {
                initSign(privateKey)
                update(data)
            }.sign()
        }.onFailure { purgeInvalidatedKey(it) }.getOrNull()
    }

    companion object {
        private const val ALIAS = "bw_device_key"
        private const val KEYSTORE_TYPE = "AndroidKeyStore"

        /**
         * 同步生成 device key, 不需要用户认证.
         *
         * @param challenge attestation challenge
         * @param requireStrongBox 要求 StrongBox (仅 Android P 及以上生效)
         * @throws Throwable KeyStore / KeyGenParameterSpec 出错时
         */
        fun generateKey(challenge: ByteArray, requireStrongBox: Boolean) {
            val spec = KeyGenParameterSpec.Builder(
                ALIAS,
                KeyProperties.PURPOSE_SIGN,
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(challenge)
                .setUserAuthenticationRequired(false)
                .apply {
                    // StrongBox can only be requested on Android P and above; otherwise the key
                    // uses the default keystore.
                    if (requireStrongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setIsStrongBoxBacked(true)
                    }
                }
                .build()

            val keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore"
            )
            keyPairGenerator.initialize(spec)
            // Stores the new key pair under ALIAS, together with a certificate chain that carries
            // the challenge.
            keyPairGenerator.generateKeyPair()
        }

        /**
         * 生成 key, 优先尝试 StrongBox 后降到默认 keystore; 每次失败后删掉残留 alias.
         *
         * @throws Throwable 全部失败时
         */
        fun generateKeyWithFallback(challenge: ByteArray) {
            var lastError: Throwable? = null
            // On P and above this tries StrongBox first, then the default keystore; below P only
            // one attempt is made.
            val requireStrongBoxOptions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) listOf(true, false)
                else listOf(false)

            for (strongbox in requireStrongBoxOptions) {
                try {
                    generateKey(challenge, strongbox)
                    return
                } catch (e: Throwable) {
                    lastError = e
                    // Clears any entry the failed attempt left under ALIAS before the next try;
                    // errors from the delete are ignored.
                    runCatching {
                        loadKeyStore().deleteEntry(ALIAS)
                    }
                }
            }
            // lastError is always set at this point because the option list is never empty.
            throw lastError ?: IllegalStateException("device key generate failed")
        }

        internal fun loadKeyStore(): KeyStore {
            // load(null) must run before the AndroidKeyStore can be queried.
            return KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
        }

        /**
         * 从 keystore 取已存在的 key → 证书链 → attestation cert → SPKI hash.
         */
        fun getPublicKeyHash(): String? {
            val ks = loadKeyStore()
            val certChain = ks.getCertificateChain(ALIAS) ?: return null
            // The first certificate in the chain belongs to this key; its SubjectPublicKeyInfo DER
            // bytes are hashed.
            val attCert = certChain.first() as? X509Certificate ?: return null
            val spki = attCert.publicKey.encoded
            val digest = MessageDigest.getInstance("SHA-256").digest(spki)
            // The 32 digest bytes give a 43-character URL-safe string with no padding or line
            // breaks.
            return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        /**
         * 沿 cause 链 (最多 8 层) 发现 KeyPermanentlyInvalidatedException / UnrecoverableKeyException 时
         * 删除该 alias.
         */
        private fun purgeInvalidatedKey(error: Throwable) {
            var current: Throwable? = error
            // Walks at most 8 links of the cause chain, stopping early at a null cause or a cause
            // that points to itself.
            repeat(8) {
                val target = current ?: return
                if (target is KeyPermanentlyInvalidatedException ||
                    target is UnrecoverableKeyException
                ) {
                    runCatching {
                        val ks = loadKeyStore()
                        // Checking containsAlias skips the delete when the key is already gone;
                        // any keystore error is ignored.
                        if (ks.containsAlias(ALIAS)) ks.deleteEntry(ALIAS)
                    }
                    return
                }
                if (target.cause === target) return
                current = target.cause
            }
        }
    }
}
