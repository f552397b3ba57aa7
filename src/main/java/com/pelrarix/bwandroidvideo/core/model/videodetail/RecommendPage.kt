package com.pelrarix.bwandroidvideo.core.model.videodetail

// 推荐分页数据模型
data class RecommendPage(
    val items: List<RecommendVideoItem>,          // 当前页推荐列表
    val hasMore: Boolean,                         // 是否还有更多数据
    val page: Int                                 // 当前页码
)
