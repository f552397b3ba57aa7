/*
 * Declares the JNI entry points of the bwplayauth library with no wrapping, so callers must read
 * available before calling any of them; an external function whose library was never loaded throws
 * UnsatisfiedLinkError.
 */
package com.pelrarix.bwandroidvideo.core.security.playauth

import android.util.Log

/** `libbwplayauth.so` 的 JNI 桥。 */
object PlayAuthNative {
    private const val TAG = "PlayAuth"

    /** 加载 native 库；失败时记录日志并返回 false。 */
    val available: Boolean by lazy {
        // Loading happens only when this property is first read, and the result is cached, so a
        // failed load is not retried.
        runCatching { System.loadLibrary("bwplayauth") }
            .onFailure { Log.e(TAG, "libbwplayauth 加载失败", it) }
            .isSuccess
    }

    external fun nativeApkCertSha256(): String

    external fun nativeApkCertStatus(): Int

    external fun nativeDetectInjection(): Boolean

    external fun nativeDomainFileUrls(): Array<String>

    external fun nativeGatePlainUrl(url: String): String

    external fun nativeInjectionHit(): String

    external fun nativeInstallCert(
        cert: String?,
        pkg: String,
        certSha256: String,
        host: String,
        port: Int,
        serverNow: Long,
        wallNow: Long,
    ): Int

    external fun nativeIsEnforced(): Boolean

    external fun nativeOpenDomainFile(
        text: String,
        adoptedSeq: Long,
        now: Long,
        checkExpiry: Boolean,
    ): String

    /**
     * Returns raw bytes and leaves decoding to the caller.
     */
    external fun nativeOpenTicket(
        ticket: String,
        expectToken: String,
        deviceId: String,
        serverNow: Long,
        wallNow: Long,
    ): ByteArray

    external fun nativePackageName(): String

    external fun nativeSoVersion(): Int
}
