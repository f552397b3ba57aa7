/*
 * Enumerates message categories with their raw strings and marks which ones count as interaction
 * messages.
 */
package com.pelrarix.bwandroidvideo.core.model.message

/**
 * 消息分类键
 *
 * [COMMENT_REPLY]/[NEW_FOLLOWER]/[LIKE] 属于互动消息
 * [SYSTEM]/[VIP_SERVICE] 属于系统/VIP 通知
 */
enum class MessageCategoryKey(val raw: String) {
    COMMENT_REPLY("comment_reply"),
    NEW_FOLLOWER("new_follower"),
    LIKE("like"),
    SYSTEM("system"),
    VIP_SERVICE("vip_service"),
    ;

    val isInteraction: Boolean
        get() = this == COMMENT_REPLY || this == NEW_FOLLOWER || this == LIKE

    companion object {
        /**
         * Exact, case-sensitive match; null or an unknown string gives null.
         */
        fun fromRaw(raw: String?): MessageCategoryKey? = entries.firstOrNull { it.raw == raw }
    }
}
