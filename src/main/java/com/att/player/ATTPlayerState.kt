package com.att.player

/** 播放器状态。 */
public enum class ATTPlayerState {
    /** 初始状态。 */
    IDLE,

    /** 准备中。 */
    PREPARING,

    /** 已就绪。 */
    READY,

    /** 播放中。 */
    PLAYING,

    /** 缓冲中。 */
    BUFFERING,

    /** 已暂停。 */
    PAUSED,

    /** 已结束。 */
    ENDED,

    /** 失败。 */
    FAILED,
}
