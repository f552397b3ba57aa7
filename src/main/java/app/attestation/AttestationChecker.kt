/*
 * Probes hardware key attestation by generating a throwaway EC signing key in AndroidKeyStore,
 * trying StrongBox, then TEE, then no attestation, and stopping at the first attempt that
 * succeeds. The resulting certificate chain is used twice: the leaf's attestation extension is
 * parsed for security levels, and the root's subject is checked for a marker. Everything is packed
 * with build details and elapsed time into an AttestProbeReport. probeAttestation drives the whole
 * run through generateAttestedKey and describeThrowable. Every attempt reuses one alias, which is
 * deleted after each try so the next one starts clean.
 */
package app.attestation

import analytics.UmengTracker
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import javax.inject.Inject

class AttestationChecker @Inject constructor(
    @ApplicationContext context: Context,
    internal val tracker: UmengTracker,
    internal val store: ReportedVersionStore,
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope's other children,
     * and Dispatchers.IO runs them on the blocking-I/O pool.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // Generation, chain lookup and deletion all use this one alias, so each new key replaces
        // the previous entry.
        private const val PROBE_ALIAS = "bw_attest_probe"

        // Google 根证书标记：在根证书 subject 名称或其编码字节中查找
        private const val GOOGLE_ROOT_FP_RSA = "f92009e853b6b045"

        private const val OID_ATTESTATION_EXT = "1.3.6.1.4.1.11129.2.1.17"

        // Walks to the deepest cause and stops on a self-referencing cause. For example,
        // IOException("x") caused by IllegalStateException("y") gives "IOException:x <-
        // IllegalStateException:y". With no cause, only the top part appears, and the result is
        // cut to 120 characters.
        fun describeThrowable(t: Throwable): String {
            var root = t
            while (root.cause != null && root.cause !== root) root = root.cause!!
            val rootPart = if (root === t) "" else " <- ${root::class.java.simpleName}:${root.message.orEmpty()}"
            val topPart = "${t::class.java.simpleName}:${t.message.orEmpty()}"
            return (topPart + rootPart).take(120)
        }

        // Builds a secp256r1 signing spec with SHA-256. The challenge is set only when
        // useAttestCert is true, and that is what makes the keystore attach an attestation chain.
        // StrongBox is requested only on API 28 and above; below that the flag is dropped. Any
        // generation failure is thrown to the caller, and the key is left under PROBE_ALIAS.
        fun generateAttestedKey(
            challenge: ByteArray,
            useStrongBox: Boolean,
            useAttestCert: Boolean,
        ) {
            val b = KeyGenParameterSpec.Builder(
                PROBE_ALIAS,
                KeyProperties.PURPOSE_SIGN,
            )
                .setAlgorithmParameterSpec(java.security.spec.ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
            if (useAttestCert) b.setAttestationChallenge(challenge)
            if (useStrongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                b.setIsStrongBoxBacked(true)
            }
            val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
            kpg.initialize(b.build())
            kpg.generateKeyPair()
        }

        fun probeAttestation(): AttestProbeReport {
            val t0 = SystemClock.elapsedRealtime()
            val reason = StringBuilder()
            // One random 32-byte challenge is shared by all attempts.
            val challenge = ByteArray(32).also { SecureRandom().nextBytes(it) }
            var lastErr: String? = null
            var certs: Array<Certificate>? = null

            // Attempts run in order: "sb" (StrongBox plus challenge, API 28+ only), "tee"
            // (challenge only) and "noattest" (neither). A failure appends "name!" and moves on,
            // while a success appends the name and breaks. For example, a StrongBox failure
            // followed by a TEE success gives the path "sb!tee".
            for (e in listOfNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    KeyDescriptionFlags("sb", true, true)
                else null,
                KeyDescriptionFlags("tee", false, true),
                KeyDescriptionFlags("noattest", false, false),
            )) {
                val err = runCatching {
                    generateAttestedKey(challenge = challenge, useStrongBox = e.enabled, useAttestCert = e.required)
                    if (e.required) {
                        val ks = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
                        // The chain is read only on attested attempts, so a "noattest" success
                        // leaves certs null.
                        certs = ks.getCertificateChain(PROBE_ALIAS)
                    }
                    reason.append(e.name)
                }.exceptionOrNull()
                // The alias is deleted after every attempt, successful or not, and a failed delete
                // is ignored.
                runCatching { KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }.deleteEntry(PROBE_ALIAS) }
                if (err != null) {
                    // lastErr keeps the first attested failure. A noattest failure is appended
                    // after it, and the combined text is capped at 120 characters.
                    if (e.required && lastErr == null) lastErr = describeThrowable(err)
                    if (!e.required) lastErr = (lastErr + ";noattest=" + describeThrowable(err)).take(120)
                    reason.append(e.name).append('!')
                    continue
                }
                break
            }

            if (certs == null && reason.isEmpty()) reason.append("none")

            // The leaf is the first certificate; it is null when there is no chain or that entry
            // is not X.509.
            val leaf = certs?.firstOrNull() as? X509Certificate

            // 解析 Attestation Extension
            var keyDesc: KeyAttestationDescription? = null
            if (leaf != null) {
                val oidBytes = leaf.getExtensionValue(OID_ATTESTATION_EXT)
                if (oidBytes != null) {
                    keyDesc = runCatching {
                        // The extension value is a DER OCTET STRING (0x04) wrapping a SEQUENCE
                        // (0x30). Here `position` is compared against these DER tags.
                        val outer = DerReader(oidBytes).readTlv()
                        require(outer.position == 0x04) { "outer tag ${outer.position}" }
                        val inner = DerReader(outer.data).readTlv()
                        require(inner.position == 0x30) { "inner tag ${inner.position}" }
                        val r = DerReader(inner.data)
                        // Only the first four elements are read: INTEGER version, ENUMERATED
                        // level, INTEGER version, ENUMERATED level. Any mismatched tag or parse
                        // exception turns keyDesc into null through getOrNull.
                        var t = r.readTlv()
                        require(t.position == 0x02)
                        val attestVer = t.readInt()
                        t = r.readTlv()
                        require(t.position == 0x0a)
                        val attestSecLevel = t.readInt()
                        t = r.readTlv()
                        require(t.position == 0x02)
                        val keyMasterVer = t.readInt()
                        t = r.readTlv()
                        require(t.position == 0x0a)
                        val keyMasterSecLevel = t.readInt()
                        KeyAttestationDescription(
                            attestVer,
                            SecurityLevel.fromCode(attestSecLevel),
                            keyMasterVer,
                            SecurityLevel.fromCode(keyMasterSecLevel),
                        )
                    }.getOrNull()
                }
            }

            // 链是否含 Google 根（按根证书 subject 名称或编码中的标记判断）
            val rootCert = certs?.lastOrNull() as? X509Certificate
            // A chain of 0 or 1 certificates gives "none", and a non-X.509 last entry gives
            // "other". Otherwise the result is "google" if the lowercased subject name contains
            // the marker or the marker's bytes appear in the encoded subject, and "other"
            // otherwise.
            val rootKind = if ((certs?.size ?: 0) <= 1) {
                "none"
            } else if (rootCert == null) {
                "other"
            } else {
                val name = rootCert.subjectX500Principal.name
                val encoded = rootCert.subjectX500Principal.encoded
                val marker = GOOGLE_ROOT_FP_RSA.toByteArray()
                // 在 subject 编码字节中查找标记
                var markerAt = -1
                if (marker.isNotEmpty() && marker.size <= encoded.size) {
                    // This is a plain byte-by-byte scan that keeps the first match. For example, a
                    // 100-byte subject and a 16-byte marker give start positions 0 through 84.
                    search@ for (start in 0..encoded.size - marker.size) {
                        for (k in marker.indices) {
                            if (encoded[start + k] != marker[k]) continue@search
                        }
                        markerAt = start
                        break
                    }
                }
                if (name.lowercase(Locale.ROOT).contains(GOOGLE_ROOT_FP_RSA) || markerAt >= 0) "google" else "other"
            }

            // 有证书链但未解析出 attestation extension → NoKeyDescription
            val failReason = when {
                // The fail reason is null when parsing worked, and "NoKeyDescription" when a chain
                // exists but no description came out of it. Otherwise it falls back to the
                // collected error text, which is the case when only "noattest" succeeded or every
                // attempt failed.
                keyDesc != null -> null
                (certs != null && keyDesc == null) -> "NoKeyDescription"
                else -> lastErr
            }

            // ok is true only when a description was parsed. rootSubject keeps the first 40
            // characters for an "other" root, and durationMs covers every attempt plus parsing.
            return AttestProbeReport(
                ok = keyDesc != null,
                attestationLevel = keyDesc?.attestationSecurityLevel?.label,
                keymasterLevel = keyDesc?.keymasterSecurityLevel?.label,
                root = rootKind,
                // rootKind 为 other 时记录根证书 subject 样本
                rootSubject = if (rootKind == "other" && rootCert != null)
                    rootCert.subjectX500Principal?.name?.take(40)
                else null,
                chainLength = certs?.size ?: 0,
                path = reason.toString(),
                error = failReason,
                brand = Build.BRAND,
                model = Build.MODEL,
                sdkInt = Build.VERSION.SDK_INT,
                securityPatch = Build.VERSION.SECURITY_PATCH,
                durationMs = SystemClock.elapsedRealtime() - t0,
            )
        }
    }

} // AttestationChecker
