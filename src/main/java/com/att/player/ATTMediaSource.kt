package com.att.player

/**
 * 播放介质：[url] 加可选的自定义 [headers]。
 *
 * @property url 媒体 URL。
 * @property headers 随媒体 URL 发送的自定义请求头。
 * @property startPositionMs 起播位置（毫秒）；`0` 表示从头。须 ≥ 0。
 * @property cachePolicy 介质缓存策略（默认 [ATTCachePolicy.DISK_LRU]）。
 */
public class ATTMediaSource @JvmOverloads constructor(
    public val url: String,
    headers: Map<String, String> = emptyMap(),
    public val startPositionMs: Long = 0L,
    public val cachePolicy: ATTCachePolicy = ATTCachePolicy.DISK_LRU,
) {
    /** 自定义请求头，只读快照。 */
    public val headers: Map<String, String> = headers.toMap()

    init {
        // A negative start position throws IllegalArgumentException at construction.
        require(startPositionMs >= 0) { "startPositionMs 不能为负:$startPositionMs" }
    }

    /**
     * Prints header names only, never header values or the url.
     */
    override fun toString(): String =
        "ATTMediaSource(headers=${headers.keys}, " +
            "startPositionMs=$startPositionMs, cachePolicy=$cachePolicy)"
}
