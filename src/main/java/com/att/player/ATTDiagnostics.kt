package com.att.player

/**
 * 单次会话的诊断快照。`*Ms` 为各阶段耗时（毫秒），未知时为 null。
 *
 * @property playlistLoadedMs 播放列表加载完成耗时。
 * @property firstSegmentLoadedMs 首段媒体加载完成耗时。
 * @property firstVideoFrameDecodedMs 首视频帧解码耗时。
 * @property firstFrameRenderedMs 首帧渲染耗时。
 * @property readyMs 进入 READY 的耗时。
 * @property decoderPath 探测到的解码路径。
 * @property stallCount 卡顿次数。
 * @property stallTotalMs 卡顿累计时长（毫秒）。
 * @property droppedFrames 累计丢帧数。
 * @property finalUrl 最终 URL。
 * @property redirectHops 重定向跳转摘要。
 * @property container 识别到的容器/清单格式。
 * @property videoCodec 视频 codec。
 * @property audioCodec 音频 codec。
 * @property audioUnavailableReason 音频不可用原因。
 * @property surfaceAttachedMs Surface attach 完成耗时。
 */
public class ATTDiagnostics internal constructor(
    public val playlistLoadedMs: Long?,
    public val firstSegmentLoadedMs: Long?,
    public val firstVideoFrameDecodedMs: Long?,
    public val firstFrameRenderedMs: Long?,
    public val readyMs: Long?,
    public val decoderPath: ATTDecoderPath,
    public val stallCount: Int,
    public val stallTotalMs: Long,
    public val droppedFrames: Int,
    public val finalUrl: String? = null,
    public val redirectHops: String? = null,
    public val container: String? = null,
    public val videoCodec: String? = null,
    public val audioCodec: String? = null,
    public val audioUnavailableReason: String? = null,
    public val surfaceAttachedMs: Long? = null,
) {
    /** 以 [toMap] 的内容输出。 */
    override fun toString(): String = "ATTDiagnostics${toMap()}"

    /** 诊断快照（可选键仅在有值时出现）。 */
    public fun toMap(): Map<String, Any> = buildMap {
        // These four keys are always present; each nullable field below is omitted when null,
        // never stored as a null value. buildMap keeps insertion order, so toString lists keys in
        // this order. Example: stallCount 2, readyMs null, all other optionals null gives exactly
        // decoderPath, stallCount, stallTotalMs, droppedFrames.
        put("decoderPath", decoderPath.wireName)
        put("stallCount", stallCount)
        put("stallTotalMs", stallTotalMs)
        put("droppedFrames", droppedFrames)
        playlistLoadedMs?.let { put("playlistLoadedMs", it) }
        firstSegmentLoadedMs?.let { put("firstSegmentLoadedMs", it) }
        firstVideoFrameDecodedMs?.let { put("firstVideoFrameDecodedMs", it) }
        firstFrameRenderedMs?.let { put("firstFrameRenderedMs", it) }
        readyMs?.let { put("readyMs", it) }
        // The key is spelled "finalURL", unlike the property name finalUrl.
        finalUrl?.let { put("finalURL", it) }
        redirectHops?.let { put("redirectHops", it) }
        container?.let { put("container", it) }
        videoCodec?.let { put("videoCodec", it) }
        audioCodec?.let { put("audioCodec", it) }
        audioUnavailableReason?.let { put("audioUnavailableReason", it) }
        surfaceAttachedMs?.let { put("surfaceAttachedMs", it) }
    }
}
