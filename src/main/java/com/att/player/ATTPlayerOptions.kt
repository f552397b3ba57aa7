package com.att.player

/** 公开播放选项。 */
public class ATTPlayerOptions(
    /** true=强制软解；默认 false。 */
    public val forceSoftwareDecoding: Boolean = false,
)
