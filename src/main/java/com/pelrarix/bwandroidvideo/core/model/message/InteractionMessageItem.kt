package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 互动消息单条
 */
data class InteractionMessageItem(
    val id: Long,
    val category: MessageCategoryKey,
    val subType: String,
    val actor: MessageActor,
    val actionText: String,
    val target: MessageTarget?,
    val createdAtSec: Long,
    val isRead: Boolean,
)
