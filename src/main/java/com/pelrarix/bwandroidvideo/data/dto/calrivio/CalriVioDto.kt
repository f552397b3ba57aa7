package com.pelrarix.bwandroidvideo.data.dto.calrivio

import com.squareup.moshi.JsonClass

/**
 * VIP 角标数据，由手写的 [CalriVioDtoJsonAdapter] 解析。
 *
 * 所有字段缺省 → 空串 `""` / 0（整数），UI 一律按 0 / 空算缺省，不用判 null。
 *
 * 字段：
 * - 文本角标：[style]、[text]、[bgColor]、[textColor]、[borderColor]。
 * - 图标：[image] 图标地址、[imageWidth] / [imageHeight] 图标宽高。
 */
@JsonClass(generateAdapter = true, generator = "manual")
data class CalriVioDto(
    val style: String = "",
    val text: String = "",
    val bgColor: String = "",
    val textColor: String = "",
    val borderColor: String = "",
    val image: String = "",
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
)
