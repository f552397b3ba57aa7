package com.att.player

/** 缓冲原因。 */
public enum class ATTBufferingReason {
    /** 启动时缓冲。 */
    STARTUP,

    /** seek 后缓冲。 */
    SEEK,

    /** 播放中再缓冲。 */
    REBUFFER,
}
