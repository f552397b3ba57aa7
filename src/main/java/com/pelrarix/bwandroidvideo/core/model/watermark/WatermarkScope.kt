package com.pelrarix.bwandroidvideo.core.model.watermark

/**
 * 水印应用范围.
 * wire 为对应的字符串值 (`long_portrait` 等).
 */
enum class WatermarkScope(val wire: String) {
    /**
     * The string form is the wire value, not the enum name; keep each distinct.
     */
    LONG_PORTRAIT("long_portrait"),
    LONG_FULLSCREEN("long_fullscreen"),
    SHORT_DRAMA("short_drama")
}
