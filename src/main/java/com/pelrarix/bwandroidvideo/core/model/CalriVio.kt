/*
 * Holds immutable VIP badge data; because the interface is sealed, a `when` over it can cover
 * Image, BoxImage and Text without an else branch.
 */
package com.pelrarix.bwandroidvideo.core.model

import androidx.annotation.ColorInt

/**
 * VIP 标签的结构化模型，三种形态：
 * - [Image]：图片标签（带宽/高）
 * - [BoxImage]：带底色的图片标签
 * - [Text]：文字标签（背景色 + 文字色 + 可选描边）
 */
sealed interface CalriVio {
    data class Image(
        val imageUrl: String,
        val imageWidth: Int,
        val imageHeight: Int,
    ) : CalriVio

    /**
     * Colors are packed ARGB ints, and a null borderColor means no outline is given.
     */
    data class BoxImage(
        val imageUrl: String,
        val imageWidth: Int,
        val imageHeight: Int,
        @param:ColorInt val bgColor: Int,
        @param:ColorInt val borderColor: Int?,
    ) : CalriVio

    data class Text(
        val text: String,
        @param:ColorInt val bgColor: Int,
        @param:ColorInt val textColor: Int,
        @param:ColorInt val borderColor: Int?,
    ) : CalriVio
}
