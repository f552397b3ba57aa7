package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

/**
 * 角标（corner tag）的原始数据形状。
 */
@JsonClass(generateAdapter = true)
data class CornerTagDto(
    val position: String? = null,
    val text: String? = null,
    val subText: String? = null,
    val style: String? = null,
    val color: String? = null,
    val color2: String? = null,
    val textColor: String? = null,
    val inset: Int? = null,
)
