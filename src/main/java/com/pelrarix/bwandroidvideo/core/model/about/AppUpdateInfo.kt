package com.pelrarix.bwandroidvideo.core.model.about

import java.util.Locale

/**
 * 应用更新信息模型。
 *
 * @property hasUpdate 是否有新版本
 * @property updateMode 更新模式，2=强制更新
 * @property versionName 版本号（字符串）
 * @property downloadUrl APK 下载链接
 * @property updateTitle 更新标题
 * @property updateLog 更新说明
 * @property packageSizeBytes 安装包体体积（字节，可空）
 */
data class AppUpdateInfo(
    val hasUpdate: Boolean,
    val updateMode: Int?,
    val versionName: String?,
    val downloadUrl: String?,
    val updateTitle: String?,
    val updateLog: String?,
    val packageSizeBytes: Long?,
) {

    /**
     * Only mode 2 forces the update; null or any other value counts as optional.
     */
    fun isForceUpdate(): Boolean = updateMode == 2

    /**
     * 包体大小文本：字节数 / 1024 / 1024，格式 `%.1f MB`；无值或非正数时返回 null。
     */
    fun getPackageSizeText(): String? {
        val bytes = packageSizeBytes ?: return null
        if (bytes <= 0L) return null
        // Uses binary megabytes, so 1,572,864 bytes gives 1.5 MB; Locale.US keeps a dot as the
        // decimal separator on every device.
        return String.format(Locale.US, "%.1f MB", bytes.toDouble() / 1024.0 / 1024.0)
    }
}
