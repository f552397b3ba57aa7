/*
 * Models watermark content as either an image URL or display text.
 */
package com.pelrarix.bwandroidvideo.core.model.watermark

sealed interface WatermarkContent {
    /** 图片水印. */
    data class Image(val rawUrl: String) : WatermarkContent

    /** 文字水印. */
    data class Text(val text: String) : WatermarkContent
}
