package com.pelrarix.bwandroidvideo.data.dto.home

import com.squareup.moshi.JsonClass

/** "more" 配置 */
@JsonClass(generateAdapter = true)
data class SectionMoreDto(
    val targetType: String? = null,
    val targetId: String? = null,
)
