/*
 * Holds one category's summary for the message home page; the avatar and verification fields
 * default to null or false when not given.
 */
package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 消息首页 category 摘要
 */
data class MessageCategorySummary(
    val key: String,
    val entryType: MessageEntryType,
    val title: String,
    val unreadCount: Int,
    val totalCount: Int,
    val latestPreview: String,
    val latestAtSec: Long,
    val avatarUrl: String? = null,
    val isVerified: Boolean = false,
    val verificationIconUrl: String? = null,
    val verificationColor: String? = null,
) {
    /**
     * Only a count above zero is unread; zero or negative is not.
     */
    val hasUnread: Boolean get() = unreadCount > 0
}
