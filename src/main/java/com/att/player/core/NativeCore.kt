/*
 * Loads attffmpeg before attcore once, on first use of this object, and exposes FFmpeg's version
 * and configuration.
 */
package com.att.player.core

/** 加载 native 库（attffmpeg、attcore） */
internal object NativeCore {
    init {
        System.loadLibrary("attffmpeg")
        System.loadLibrary("attcore")
    }

    /** 空方法：调用即触发本对象初始化，从而加载 native 库 */
    fun ensureLoaded() {}

    external fun ffmpegVersion(): String
    external fun ffmpegConfiguration(): String
}
