package com.att.player

/** 探测到的解码路径（诊断用）。 */
public enum class ATTDecoderPath(public val wireName: String) {
    /** 尚未探测。 */
    UNDETERMINED("undetermined"),

    /** 硬解 MediaCodec。 */
    MEDIA_CODEC("mediaCodec"),

    /** 软解。 */
    SOFTWARE("software"),
}
