package app.playback5

/**
 * Each field is an independent channel, and null leaves that channel untouched.
 */
internal data class Decision(
    /** 目标 seek 位置 (ms), null = 不 seek */
    val seekToMs: Long?,
    /** 播放/暂停变更, null = 不变 */
    val setPlaying: Boolean?,
    /** 倍率变更, null = 不变 */
    val playbackRate: Float?,
)
