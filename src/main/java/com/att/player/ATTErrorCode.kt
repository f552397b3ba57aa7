package com.att.player

/** 错误码。 */
public enum class ATTErrorCode(public val value: Int) {
    /** 网络。 */
    NETWORK(1),

    /** 播放列表。 */
    PLAYLIST(2),

    /** 不支持的格式。 */
    UNSUPPORTED_FORMAT(3),

    /** 解码。 */
    DECODE(4),

    /** 取消。 */
    CANCELLED(5),
}
