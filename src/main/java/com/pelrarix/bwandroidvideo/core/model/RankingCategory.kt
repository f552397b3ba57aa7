package com.pelrarix.bwandroidvideo.core.model

/**
 * 排行榜分类。
 */
data class RankingCategory(
  val id: Int,
  val name: String,
)
