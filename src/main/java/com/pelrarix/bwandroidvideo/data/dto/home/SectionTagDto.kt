package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

/** 分区标签 */
@JsonClass(generateAdapter = true)
data class SectionTagDto(
    val text: String? = null,
    val targetType: String? = null,
    val targetId: String? = null,
)
