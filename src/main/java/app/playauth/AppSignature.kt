package app.playauth

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.util.keyed.createUnsafeLazy
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Inject

/**
 * App 自身签名工具。计算当前安装包的 SHA-256 签名指纹。
 * 支持 API 28+ 的多签名场景，返回首个签名的摘要。
 */
class AppSignature @Inject constructor(
    @ApplicationContext val context: Context,
) {
    /**
     * Raw bytes of the first signer certificate, or null when the package reports no signers. The
     * hex, digest and certificate views all read this one value.
     */
    val signatureCache: Lazy<ByteArray?> = createUnsafeLazy { readSignatureBytes() }

    /**
     * Falls back to the package name when there are no signature bytes or they are empty, so this
     * is never null.
     */
    @JvmField
    val signatureSha256: Lazy<String> = createUnsafeLazy {
        signatureCache.value
            ?.takeIf { it.isNotEmpty() }
            ?.let { SignatureDigest.sha256Hex(it) }
            ?: context.packageName
    }

    /**
     * Colon-separated uppercase byte pairs of the raw certificate, e.g. bytes 0x0A, 0xFF give
     * "0A:FF"; null when no bytes were read.
     */
    val signatureHex: Lazy<String?> = createUnsafeLazy {
        signatureCache.value
            ?.joinToString(":") { byte -> "%02X".format(byte) }
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Any exception from the lookup yields null instead of propagating.
     */
    val packageInfo: Lazy<PackageInfo?> = createUnsafeLazy {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES,
                )
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * A missing certificate or a parse failure is caught by runCatching and yields null. Only the
     * first comma-separated part of each name is kept, e.g. "CN=A, O=B" gives "CN=A".
     */
    val signingDetails: Lazy<String?> = createUnsafeLazy {
        runCatching {
            val cert = CertificateFactory.getInstance("X509")
                .generateCertificate(signatureCache.value?.inputStream()) as X509Certificate
            val issuer = (cert.issuerX500Principal.name ?: "").substringBefore(",")
            val subject = (cert.subjectX500Principal.name ?: "").substringBefore(",")
            val createdAt = cert.notBefore
            val expiresAt = cert.notAfter
            "issuer=$issuer, subject=$subject, created=$createdAt, expires=$expiresAt"
        }.getOrNull()
    }

    /**
     * Each optional part carries its own trailing ", " and is omitted entirely when absent; the
     * signature and package name always appear.
     */
    val signatureSummary: Lazy<String> = createUnsafeLazy {
        val sha256 = signatureSha256.value
        val sha1 = signatureHex.value?.substringAfter(":", "")?.let { "sha1=$it, " }.orEmpty()
        val createdAt = packageInfo.value?.firstInstallTime?.takeIf { it > 0 }
            ?.let { "apkCreated=$it, " }
            ?.orEmpty()
            .orEmpty()
        val cert = signingDetails.value?.let { "$it, " }.orEmpty()
        "signature: $sha256, ${sha1}${createdAt}${cert}packageName: ${context.packageName}"
    }

    /**
     * The native library's own check of the APK certificate: status 4 marks it tampered (as
     * DeferredProvider kind 12); false without the library or when the call fails.
     */
    val nativeCertTampered: Lazy<Boolean> = createUnsafeLazy {
        PlayAuthNative.available && runCatching { PlayAuthNative.nativeApkCertStatus() == 4 }.getOrDefault(false)
    }

    /** The APK certificate's SHA-256 as the native library reads it; "" without the library or on failure. */
    @JvmField
    val nativeCertSha256: Lazy<String> = createUnsafeLazy {
        if (PlayAuthNative.available) runCatching { PlayAuthNative.nativeApkCertSha256() }.getOrDefault("") else ""
    }

    /** The same digest read through the package manager (PlayAuthValueSupplier kind 2); "" on failure. */
    @JvmField
    val javaCertSha256: Lazy<String> = createUnsafeLazy { PlayAuthValueSupplier(this, 2).invoke() as String }

    /**
     * True when the certificate digest the native library reads differs, ignoring case, from the
     * one read through the package manager (PlayAuthValueSupplier's last kind); an empty value
     * on either side gives false.
     */
    val certMismatch: Lazy<Boolean> = createUnsafeLazy { PlayAuthValueSupplier(this, 3).invoke() as Boolean }

    fun readSignatureBytes(): ByteArray? {
        val packageName = context.packageName
        // Only the first signer is used on either path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNING_CERTIFICATES,
            )
            val signers = info.signingInfo?.apkContentsSigners ?: return null
            signers.firstOrNull()?.toByteArray()
        } else {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES,
            )
            @Suppress("DEPRECATION")
            info.signatures?.firstOrNull()?.toByteArray()
        }
    }
}
