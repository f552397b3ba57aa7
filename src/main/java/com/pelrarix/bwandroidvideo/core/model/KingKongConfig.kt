package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

/**
 * kingKong（金刚区）配置。
 * 字段均有默认值，后端缺省任何一项都能兜底。
 */
@JsonClass(generateAdapter = true)
data class KingKongConfig(
    val style: Int = KingKongStyle.CIRCLE_ICON.raw,
    val itemsPerRow: Int = 5,
    val scrollable: Boolean = true,
    val showText: Boolean = true,
)
