package com.pelrarix.bwandroidvideo.data.dto.filter

import com.squareup.moshi.JsonClass

/**
 * 排行榜分类 DTO。
 *
 * @property id   分类 ID
 * @property name 分类名称
 */
@JsonClass(generateAdapter = true)
data class RankingCategoryDto(
    val id: String = "",
    val name: String = ""
)
