package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 商城分页结果：商品列表 + 总数与页码。
 */
data class MallItemPage(
    val list: List<MallItem>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
)
