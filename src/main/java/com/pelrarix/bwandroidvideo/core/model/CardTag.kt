package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * 卡片角标。
 *
 * 样式：`gradient` / `outline` / `glass` / `solid` / `corner_wash`，由 `position` 控制方位（左上 / 右上）。
 */
@JsonClass(generateAdapter = true)
data class CardTag(
    /** 位置：`top_left` / `top_right` */
    val position: String = "top_left",
    /** 标签文本 */
    val text: String = "",
    /** 二号标签文本 */
    val subText: String = "",
    /** 样式：`gradient` / `outline` / `glass` / `solid` / `corner_wash` */
    val style: String = STYLE_SOLID,
    /** 主色 */
    val color: String = "",
    /** 第二颜色 */
    val color2: String = "",
    /** 标签文本色 */
    val textColor: String = "",
    /** 内缩偏移 */
    val inset: Int = 0,
) {
    /** 是否为 `corner_wash` 样式 */
    val isCornerWash: Boolean get() = style == STYLE_CORNER_WASH

    /** 是否为左上位（含未知取值回落左上） */
    val isTopLeft: Boolean get() = position != POSITION_TOP_RIGHT

    /**
     * Position and style are plain strings, so any other value still deserializes, and an unknown
     * position counts as top-left.
     */
    companion object {
        const val POSITION_TOP_LEFT = "top_left"
        const val POSITION_TOP_RIGHT = "top_right"
        const val STYLE_SOLID = "solid"
        const val STYLE_GRADIENT = "gradient"
        const val STYLE_OUTLINE = "outline"
        const val STYLE_GLASS = "glass"
        /**
         * This is the only style with its own flag, isCornerWash.
         */
        const val STYLE_CORNER_WASH = "corner_wash"
    }
}
