/*
 * Wraps the bwguard native library so callers never see a load or JNI failure: every member reads
 * the lazily computed load result first and only then calls into native code inside runCatching.
 */
package com.pelrarix.bwandroidvideo.core.security

object NativeGuard {
    /** libbwguard 是否加载成功。 */
    private val available: Boolean by lazy {
        // Evaluated once, on first use; an UnsatisfiedLinkError or any other load failure becomes
        // false, and a failed load is never retried.
        runCatching { System.loadLibrary("bwguard") }.isSuccess
    }

    /** 是否检测到注入；库不可用或调用失败时为 false。 */
    fun hasInjection(): Boolean {
        if (!available) return false
        return runCatching { nativeHasInjection() }.getOrDefault(false)
    }

    val isNativeAvailable: Boolean get() = available

    /** 是否处于被跟踪（调试）状态；库不可用或调用失败时为 false。 */
    val isTraced: Boolean
        get() {
            if (!available) return false
            return runCatching { nativeIsTraced() }.getOrDefault(false)
        }

    /** 经 native 还原基础 URL；库不可用或调用失败时返回空串。 */
    fun revealBaseUrl(certSha256: String): String {
        if (!available) return ""
        return runCatching { nativeRevealBaseUrl(certSha256) }.getOrDefault("")
    }

    // libbwguard 导出的 JNI 方法
    private external fun nativeHasInjection(): Boolean

    private external fun nativeIsTraced(): Boolean

    private external fun nativeRevealBaseUrl(certSha256: String): String
}
