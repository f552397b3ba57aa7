/*
 * Holds a card's subtitle settings with a default for every property, so Moshi's generated adapter
 * can build it from a partial or empty object; DEFAULT holds one instance built from those
 * defaults.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * 卡片副标题区域的配置。
 *
 * - [mode]：顶层模式。
 * - [fields]：自定义标签字段。
 * - [showTag]：是否显示标签。
 */
@JsonClass(generateAdapter = true)
data class CardSubtitleConfig(
    val mode: CardSubtitleMode = CardSubtitleMode.DEFAULT,
    val fields: List<CardSubtitleField> = emptyList(),
    val showTag: Boolean? = null,
) {
    companion object {
        val DEFAULT: CardSubtitleConfig = CardSubtitleConfig()

        /** 自定义标签字段个数上限。 */
        const val MAX_FIELDS: Int = 3
    }
}
