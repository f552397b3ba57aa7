package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 分页结果
 */
data class MessagePage<T>(
    val items: List<T>,
    val hasMore: Boolean,
    val page: Int,
    val total: Int,
)
