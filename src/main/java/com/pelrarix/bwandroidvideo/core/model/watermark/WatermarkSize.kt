/*
 * Three size levels; the disabled watermark config still carries MEDIUM as its size.
 */
package com.pelrarix.bwandroidvideo.core.model.watermark

/** 水印尺寸档位. */
enum class WatermarkSize {
    SMALL,
    MEDIUM,
    LARGE
}
