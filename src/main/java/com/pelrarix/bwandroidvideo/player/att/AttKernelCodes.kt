package com.pelrarix.bwandroidvideo.player.att

/**
 * ATT 内核 error/info code 的语义常量与辅助函数。
 */
object AttKernelCodes {

    /** vendor error code 映射为 GSY error what 时的偏移基数。 */
    const val ERROR_BASE = 9000

    /** 自定义 info code：ATT 音频输出不可用。 */
    const val INFO_AUDIO_OUTPUT_FAILED = 19001

    /** 音频输出失败原因字符串的前缀。 */
    const val AUDIO_OUTPUT_FAILED_PREFIX = "outputFailed:"

    /** 原因以 [AUDIO_OUTPUT_FAILED_PREFIX] 开头即视为音频输出失败。 */
    @JvmStatic
    fun isAudioOutputFailed(audioUnavailableReason: String?): Boolean =
        audioUnavailableReason?.startsWith(AUDIO_OUTPUT_FAILED_PREFIX) == true

    /**
     * 仅 http/https 地址交给 ATT 内核；没有 `://` 的地址不支持。
     */
    @JvmStatic
    fun supportsUrl(url: String?): Boolean {
        val scheme = url?.trim()?.substringBefore("://", "")?.lowercase()
        return scheme == "http" || scheme == "https"
    }

    /**
     * Shifts the vendor code past ERROR_BASE; vendor code 5 becomes what 9005.
     */
    @JvmStatic
    fun errorWhat(attErrorCodeValue: Int): Int = attErrorCodeValue + ERROR_BASE

    /** null 返回 0，其余返回 `stageOrdinal + 1`。 */
    @JvmStatic
    fun errorExtra(stageOrdinal: Int?): Int = stageOrdinal?.let { it + 1 } ?: 0

    /**
     * 视频编码与分辨率拼成的摘要；两者都缺失时返回 null。
     */
    @JvmStatic
    fun videoFormatSummary(videoCodec: String?, width: Int, height: Int): String? =
        listOfNotNull(videoCodec?.takeIf(String::isNotBlank), if (width > 0 && height > 0) "${width}x$height" else null)

            .joinToString(" ").takeIf(String::isNotEmpty)
}
