/*
 * Both checks take the current time as an argument and compare elapsed time against a window using
 * a strict less-than.
 */
package com.pelrarix.bwandroidvideo.core.model.about

/**
 * 版本更新节流/屏蔽策略纯函数。
 *
 * - 前台检查：距离上次检查 < [FOREGROUND_THROTTLE_MS] 时节流
 * - 关闭更新弹窗：同一版本在 [DISMISS_SUPPRESS_MS] 内不再弹
 * - 强制更新：始终弹
 */
object AppUpdateSuppressionPolicy {

    const val FOREGROUND_THROTTLE_MS: Long = 4 * 60 * 60 * 1000L
    const val DISMISS_SUPPRESS_MS: Long = 24 * 60 * 60 * 1000L

    fun isForegroundThrottled(
        lastCheckAtMs: Long?,
        nowMs: Long,
        throttleMs: Long = FOREGROUND_THROTTLE_MS,
    ): Boolean {
        if (lastCheckAtMs == null) return false
        return (nowMs - lastCheckAtMs) < throttleMs
    }

    fun isUpdateSuppressed(
        info: AppUpdateInfo,
        dismissedVersion: String?,
        dismissedAtMs: Long?,
        nowMs: Long,
        suppressMs: Long = DISMISS_SUPPRESS_MS,
    ): Boolean {
        if (info.isForceUpdate()) return false
        // A missing or blank version name turns suppression off.
        val version = info.versionName?.takeIf { it.isNotBlank() } ?: return false
        if (version != dismissedVersion) return false
        if (dismissedAtMs == null) return false
        // Example: dismissed at 0 and now at 86,400,000 gives exactly 24h, which is not below the
        // window, so the prompt shows again.
        return (nowMs - dismissedAtMs) < suppressMs
    }
}
